/*
 * Shows the purchase item's description. It builds a new HTML view from descriptionEn or
 * descriptionAr, depending on the platform, adds it to the screen's main container, disables the
 * view button and shows the screen again.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.HtmlView;

final class ShowDetailsListener implements CommandListener2{
	
	private final PurchaseListener listener;
	
	ShowDetailsListener(final PurchaseListener listener){
		this.listener=listener;
	}
	
	public final void actionPerformed(final Event event){
                // Platform 2 shows descriptionEn and all others show descriptionAr. Both are
                // wrapped in a minimal HTML body.
                if(App.platform==2){
		PurchaseListener.getScreen(listener).descriptionView=new HtmlView();
		PurchaseListener.getScreen(listener).descriptionView.setHtml(new StringBuffer("<body><p> ").append(PurchaseListener.getItem(listener).descriptionEn).append("</p> </body>").toString(),"UTF-8");}
                else{
                   PurchaseListener.getScreen(listener).descriptionView=new HtmlView();
		PurchaseListener.getScreen(listener).descriptionView.setHtml(new StringBuffer("<body><p> ").append(PurchaseListener.getItem(listener).descriptionAr).append("</p> </body>").toString(),"UTF-8");   
                    
                }
		PurchaseListener.getScreen(listener).descriptionView.getStyle().setPadding(0);	
		// Each action creates a new component and adds it to mainContainer.
		PurchaseListener.getScreen(listener).mainContainer.add(PurchaseListener.getScreen(listener).descriptionView);
                // The invalidate and repaint calls target App.midlet.detailsScreen, not the screen
                // reached through the listener.
                App.midlet.detailsScreen.invalidate();
		App.midlet.detailsScreen.repaint();
                // Disabling the view button keeps a second press from adding another description
                // view.
                PurchaseListener.getScreen(listener).viewButton.setEnabled(false);
		PurchaseListener.getScreen(listener).show();
	}
}
