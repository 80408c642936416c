package Main;

import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.HtmlComponent;

final class ShowDetailsListener implements CommandListener2{
	
	private final PurchaseListener t;
	
	ShowDetailsListener(final PurchaseListener t){
		this.t=t;
	}
	
	public final void actionPerformed(final Event event){
                // Platform 2 shows altDescription and all others show description. Both are
                // wrapped in a minimal HTML body.
                if(App.platform==2){
		PurchaseListener.getScreen(t).detailText=new HtmlComponent();
		PurchaseListener.getScreen(t).detailText.setHtml((String)(new StringBuffer("<body><p> ")).append(PurchaseListener.getItem(t).altDescription).append("</p> </body>").toString(),"UTF-8");}
                else{
                   PurchaseListener.getScreen(t).detailText=new HtmlComponent();
		PurchaseListener.getScreen(t).detailText.setHtml((String)(new StringBuffer("<body><p> ")).append(PurchaseListener.getItem(t).description).append("</p> </body>").toString(),"UTF-8");   
                    
                }
		PurchaseListener.getScreen(t).detailText.getStyle().setPadding(0);	
		// Each action creates a new component and adds it to buttonPanel.
		PurchaseListener.getScreen(t).buttonPanel.add(PurchaseListener.getScreen(t).detailText);
                App.midlet.SubDetailsViewImage.invalidate();
		App.midlet.SubDetailsViewImage.repaint();
                // The details label is disabled once its text is shown.
                PurchaseListener.getScreen(t).detailLabelPanel.setEnabled(false);
		PurchaseListener.getScreen(t).show();
	}
}
