/*
 * Plain holder that pairs a contact's display name with its phone number.
 */
package Main;

final class ContactItem{
	String number;
	String displayName;
	
	public ContactItem(final String displayName, final String number){
		this.number=number;
		this.displayName=displayName;
	}
	
}
