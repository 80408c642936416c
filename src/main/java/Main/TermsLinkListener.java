/*
 * Opens the fixed terms and conditions page through the midlet when its command fires.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class TermsLinkListener implements CommandListener2{
	TermsLinkListener(final TermsScreen t){
	}
	public final void actionPerformed(final Event event){
		App.midlet.openUrl("http://apps.vendor.example/ExampleApp/TC/terms-and-conditions.html");
	}
}
