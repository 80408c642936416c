/*
 * Grid tile button that carries message, image, next-tag and sequence ids, all empty at first. It
 * is half the display width minus 10, and firing it runs a TileAction.
 */
package Main;

import unnamed.Button;
import unnamed.Engine;

public final class PageItem extends Button 
{
	public String messageId;
	public String imageId;
	public String nextTagId;
	public String sequence;
	
	public PageItem()
	{
		this.messageId = "";
		this.imageId = "";
		this.nextTagId = "";
		this.sequence = "";
		setBorder(null);
		// Example: a 240-pixel-wide display gives 110-pixel tiles.
		setWidth(Engine.getInstance().getDisplayWidth() / 2 -10);
		setPreferredWidth(Engine.getInstance().getDisplayWidth() / 2 - 10);
		addActionListener(new TileAction(this));
	}
}
