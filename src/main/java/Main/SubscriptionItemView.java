/*
 * Renders every subscription row with one reused panel: an item icon on the west, title and detail
 * text in the centre, and a state icon on the east. Items with canToggle "0" show the ON or OFF
 * image from subscribed. Other items show the selected radio image when checked, and no icon
 * otherwise.
 */
package Main;

import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.Component;
import unnamed.Engine;
import unnamed.FlowLayout;
import unnamed.Image2;
import unnamed.InfoMessage;
import unnamed.List;
import unnamed.ListCellRenderer;
import unnamed.Panel;

public final class SubscriptionItemView extends Panel implements ListCellRenderer{
	
	private final InfoMessage detailLabel;
	private final InfoMessage iconLabel;
	private final InfoMessage titleLabel;
	private final InfoMessage focusLabel;
	private final InfoMessage stateLabel;
        
        /**
         * The three state images are loaded once per renderer and shared by every row it draws.
         */
        private Image2 offImage;
        private Image2 onImage;
        private Image2 selectedImage;
        
	public SubscriptionItemView(){
            offImage = MTNSTYLE.resources.getImage("OFF");
            onImage = MTNSTYLE.resources.getImage("ON");
            selectedImage = MTNSTYLE.resources.getImage("radiobutton_selected.png");
            this.iconLabel = new InfoMessage("");
            this.titleLabel = new InfoMessage("");
            this.stateLabel = new InfoMessage("");
            this.focusLabel = new InfoMessage("");
            this.detailLabel = new InfoMessage("");            
            this.setLayout(new BorderLayout());
            this.setScrollable(false);
            // Screens wider than 340 give the row a preferred width and a height of 100.
            if(Engine.getInstance().getScreenWidth()>340){
               this.setPreferredWidth(100);
               this.setHeight(100);
            }
            this.getStyle().setAlignment(4);
            this.getStyle().setBorder(Border.createCompoundBorder(Border.createEmpty(),Border.createLineBorder(1,	7379276),Border.createEmpty(),Border.createEmpty()));
            // On platform 1 the row is made selectable, and its labels are made selectable later
            // in getItemComponent.
            if(App.platform==1)this.setSelectable(true);
            final Panel textPanel=new Panel();
            textPanel.setLayout(new FlowLayout(2));
            textPanel.getStyle().setAlignment(4);
            titleLabel.getStyle().setPadding(0);
            detailLabel.getStyle().setPadding(0);
            textPanel.add(titleLabel);		
            textPanel.add(detailLabel);
            this.addComponent("West", iconLabel);
            this.addComponent("East", stateLabel);
            this.addComponent("Center", textPanel);
	}
	
	/**
	 * Returns the component shown for the focused row
	 * 
	 * @return Component to be put at focused state
	 */
        @Override
	public final Component getFocusComponent(){
		// The focus highlight is a separate label with background transparency 200 and a fixed
		// colour.
		this.focusLabel.getStyle().setBgTransparency(200);
		this.focusLabel.getStyle().setBgColor(12380120);
		return this.focusLabel;
	}
	
	/**
	 * Fills this row with the given subscription entry
	 * 
	 * @param list
	 *            List being drawn
	 * @param obj
	 *            Entry to draw
	 * @param index
	 *            Index of the entry
	 * @param selected
	 *            Whether the entry is to be drawn at focused state
	 * @return Component that draws the entry
	 */
        @Override
	public final Component getItemComponent(final List list, final Object obj, final int index, final boolean selected){
		try{
			// Objects that are not a ListItem are ignored, so the panel keeps the previous row's
			// content.
			final ListItem entry=(ListItem)obj;
			iconLabel.setIcon(entry.image);
			// With a service name, the row shows the name, then the service name in brackets;
			// without one, it shows the title, then the name. For example, name "Alerts" with
			// serviceName "News" gives "Alerts" and " (News)".
			if(!entry.serviceName.equals("")){
				this.titleLabel.setText(entry.name);
				this.detailLabel.setText(" ("+entry.serviceName+")");
			}else{
				this.titleLabel.setText(entry.title);
				this.detailLabel.setText(entry.name);
			}
                        if(App.platform==1){
                            this.detailLabel.setSelectable(true);
                            this.titleLabel.setSelectable(true);
                        }
			// With canToggle "0", subscribed "0" shows OFF and any other value shows ON. Every
			// other canToggle value falls through to the checked test.
			if(entry.canToggle.equals("0"))
				if(entry.subscribed.equals("0"))
					stateLabel.setIcon(offImage);
				else
					stateLabel.setIcon(onImage);
			else if(entry.canToggle.equals("0"))
				if(entry.subscribed.equals("0"))
					stateLabel.setIcon(offImage);
				else
					stateLabel.setIcon(onImage);
			else{
				if(entry.checked) {
					stateLabel.setIcon(selectedImage);
				}else{
					stateLabel.setIcon(null);
				}
			}
		}
		catch(final ClassCastException e){}
		return this;
	}
}
