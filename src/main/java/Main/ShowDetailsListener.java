package Main;

import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.HtmlView;

final class ShowDetailsListener implements CommandListener2{
	
	private final PurchaseListener t;
	
	ShowDetailsListener(final PurchaseListener t){
		this.t=t;
	}
	
	public final void actionPerformed(final Event event){
                // Platform 2 shows descriptionEn and all others show descriptionAr. Both are
                // wrapped in a minimal HTML body.
                if(App.platform==2){
		PurchaseListener.getScreen(t).descriptionView=new HtmlView();
		PurchaseListener.getScreen(t).descriptionView.setHtml((String)(new StringBuffer("<body><p> ")).append(PurchaseListener.getItem(t).descriptionEn).append("</p> </body>").toString(),"UTF-8");}
                else{
                   PurchaseListener.getScreen(t).descriptionView=new HtmlView();
		PurchaseListener.getScreen(t).descriptionView.setHtml((String)(new StringBuffer("<body><p> ")).append(PurchaseListener.getItem(t).descriptionAr).append("</p> </body>").toString(),"UTF-8");   
                    
                }
		PurchaseListener.getScreen(t).descriptionView.getStyle().setPadding(0);	
		// Each action creates a new component and adds it to mainContainer.
		PurchaseListener.getScreen(t).mainContainer.add(PurchaseListener.getScreen(t).descriptionView);
                App.midlet.detailsScreen.invalidate();
		App.midlet.detailsScreen.repaint();
                // The details label is disabled once its text is shown.
                PurchaseListener.getScreen(t).viewButton.setEnabled(false);
		PurchaseListener.getScreen(t).show();
	}
}
