package Main;

import unnamed.Button;
import unnamed.Engine;

public final class PageItem extends Button 
{
	public String title;
	public String subtitle;
	public String phone;
	public String code;
	
	public PageItem()
	{
		this.title = "";
		this.subtitle = "";
		this.phone = "";
		this.code = "";
		setBorder(null);
		setWidth(Engine.getInstance().getDisplayWidth() / 2 -10);
		setPreferredWidth(Engine.getInstance().getDisplayWidth() / 2 - 10);
		addActionListener(new TileAction(this));
	}
}
