/*
 * Shows the item's description when the view button is pressed. It wraps item.descriptionEn in a
 * body paragraph when App.language is 2, and item.descriptionAr otherwise. The text goes into a
 * new transparent HtmlView, which is added to the screen's scrolling column and is then shown.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.HtmlView;

final class DescriptionListener implements CommandListener2 {
    private final DetailsScreen screen;
    private final ContentItem item;

    DescriptionListener(DetailsScreen screen, ContentItem item) {
        this.screen = screen;
        this.item = item;
    }

    public final void actionPerformed(Event event) {
        if(App.language == 2)
        {
            screen.descriptionView = new HtmlView();
            screen.descriptionView.setHtml((new StringBuffer()).append("<body><p> ").append(item.descriptionEn).append("</p> </body>").toString(), "UTF-8");
        } else
        {
            screen.descriptionView = new HtmlView();
            screen.descriptionView.setHtml((new StringBuffer()).append("<body><p> ").append(item.descriptionAr).append("</p> </body>").toString(), "UTF-8");
        }
        screen.descriptionView.getStyle().setBgTransparency(0);
        screen.mainContainer.addComponent(screen.descriptionView);
        App.midlet.detailsScreen.revalidate();
        App.midlet.detailsScreen.repaint();
        // Disabling the button stops a second press from adding another view; showItem removes
        // this view when the next item is shown.
        screen.viewButton.setEnabled(false);
        screen.show();
    }
}
