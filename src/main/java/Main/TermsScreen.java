/*
 * Terms screen shown while the registration flag is "0". It puts the localized disclaimer in a
 * vertically scrolling center panel and accept, view-terms and cancel buttons in a bottom row,
 * each with its own listener, and then shows itself.
 */
package Main;

import unnamed.BorderLayout;
import unnamed.Button;
import unnamed.FlowLayout;
import unnamed.Form2;
import unnamed.HtmlView;
import unnamed.Panel;
import unnamed.Resources;

public final class TermsScreen extends Form2
{
	
	private Button viewTermsButton;
	private Button acceptButton;
	private Button cancelButton;
	private Panel buttonPanel = new Panel();
	
	public TermsScreen()
	{	
		
		buttonPanel.setLayout(new FlowLayout(4));
		
		viewTermsButton = new Button(Resources.getInstance().localize("ViewTerms", ""));

		HtmlView termsText = new HtmlView();
		termsText.setText(Resources.getInstance().localize("Disclaimer", ""), "UTF-8");
		
		cancelButton = new Button(Resources.getInstance().localize("cancel", ""));
		acceptButton = new Button(Resources.getInstance().localize("Accept", ""));
		// Each button's pressed style reuses its selected style, so a press looks the same as
		// focus.
		acceptButton.setPressedStyle(acceptButton.getSelectedStyle());
		viewTermsButton.setPressedStyle(viewTermsButton.getSelectedStyle());
		cancelButton.setPressedStyle(cancelButton.getSelectedStyle());
		
		Panel p = new Panel();

		// Only the inner panel scrolls, so the long disclaimer can scroll while the button row
		// stays fixed at the bottom.
		setScrollable(false);
		setLayout(new BorderLayout());
		p.setScrollableX(false);
		p.setScrollableY(true);

		p.addComponent(termsText);
		addWithConstraint("Center", p);
		addWithConstraint("South", buttonPanel);

		// Buttons are added left to right in the order accept, view terms, cancel.
		buttonPanel.addComponent(acceptButton);

		buttonPanel.addComponent(viewTermsButton);
		buttonPanel.addComponent(cancelButton);

		viewTermsButton.addActionListener(new TermsLinkListener(this));
		cancelButton.addActionListener(new ExitAppListener(this));

		acceptButton.addActionListener(new AcceptTermsListener(this));
		
		show();
	}
}
