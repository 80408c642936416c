/*
 * A dialog with no title whose only content is the "loader2" image, placed in the centre region of
 * a border layout.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.BorderLayout;
import unnamed.Image2;
import unnamed.InfoMessage;

public final class LoaderScreen extends AlertDialog{
	
	/**
	 * Dialog showing the loading image
	 */
	public LoaderScreen(){
		loaderImage=MTNSTYLE.resources.getImage("loader2");
		this.setTitle(null);
		final InfoMessage label;
		(label=new InfoMessage(LoaderScreen.loaderImage)).getStyle().setAlignment(4);
		
		this.setLayout(new BorderLayout());
		this.addComponent("Center", label);
	}

	
	/**
	 * Static, so each new dialog reloads the image from resources and replaces the shared
	 * reference.
	 */
	private static Image2 loaderImage;
}
