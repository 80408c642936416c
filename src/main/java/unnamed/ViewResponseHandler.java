/*
 * Turns parsed server responses into screen state. dispatch picks one loader by the top-level key
 * the response holds, and each loader reads that tagged object's fields, often including a Content
 * object's Message array, into list, detail, fortune or page items. The loaders write shared state
 * under Main.App: the sub-list view and its items, the details screen, the fortune screen, the
 * list screen and the history stack. Paged responses get a More button or command, and the button
 * listeners receive this handler and an encoded paging string. Every method is synchronized on
 * this handler, so the fixed sleeps hold its lock.
 */
package unnamed;

import Main.MTNSTYLE;

import java.util.Vector;

public final class ViewResponseHandler {

	/**
	 * The More button made by the most recent list loader; each list loader removes this previous
	 * instance from its screen if present before adding a new one.
	 */
	private Button moreButton;
	/**
	 * Screen built by loadViewAllList from the latest ViewAllListSub items; each such response
	 * replaces it with a new instance.
	 */
	private Main.SubscriptionScreen subscriptionScreen;
	/**
	 * Routes a response to at most one loader by testing keys in a fixed order, so a response
	 * holding several keys goes only to the first match; for example one with both Icons and
	 * MessageBox reaches loadIcons only.
	 */
	public final synchronized void dispatch(ResponseParser response) {
		try {
			// A 300 ms pause before any routing; an interrupt is swallowed and the handler carries
			// on.
			Thread.sleep(300);
		} catch (InterruptedException exc) {
		}
		
		// Empties the current sub-list view's item vector and gives it a new empty one before the
		// loader runs.
		if (response.has("ListViewImage")) {
			Main.App.screens.subListView.items.removeAllElements();
			Main.App.screens.subListView.items = null;
			Main.App.screens.subListView.items = new Vector();
			loadListViewImage(response, "ListViewImage");
		} else if (response.has("ListViewText") || response.has("MessageBoxSub")) {
			// nothing is shown for these responses
		} else if (response.has("DetailsViewText")) {
			loadDetailsViewText(response, "DetailsViewText");
		} else if (response.has("DetailsViewImage")) {
			loadDetailsViewImage(response, "DetailsViewImage");
		} else if (response.has("Icons")) {
			loadIcons(response, "Icons");
		} else if (response.has("ViewAllListSub")) {
			loadViewAllList(response, "ViewAllListSub");
		} else if (response.has("InboxListViewImage")) {
			// nothing is shown for this response
		} else if (response.has("MessageBox")) {
			// For message box, love matching and 8-ball responses the busy indicator is hidden
			// here, followed by a 300 ms pause, before the loader shows its dialog or screen.
			Main.App.busyIndicator.hide();
			try {
				Thread.sleep(300);
			} catch (InterruptedException exc) {
			}
			loadMessageBox(response, "MessageBox");
			
		} else if (response.has("InboxCategory")) {
			loadInboxCategory(response, "InboxCategory");
		} else if (response.has("LoveMatching")) {
			Main.App.busyIndicator.hide();
			try {
				Thread.sleep(300);
			} catch (InterruptedException exc) {
			}
			loadLoveMatching(response, "LoveMatching");
		} else if (response.has("AskThe8ball")) {
			Main.App.busyIndicator.hide();
			try {
				Thread.sleep(300);
			} catch (InterruptedException exc) {
			}
			loadAskThe8ball(response, "AskThe8ball");
		} else if (response.has("InboxListViewText")) {
			// loadInboxListViewText appends to the sub-list's item vector without clearing it, so
			// this reset is what keeps earlier rows out.
			Main.App.screens.subListView.items.removeAllElements();
			Main.App.screens.subListView.items = null;
			Main.App.screens.subListView.items = new Vector();
			loadInboxListViewText(response, "InboxListViewText");
		}
	}

	/**
	 * Builds the image list: reads header fields, creates a new SearchListScreen, then makes one
	 * ListItem per Message with image, titles and texts, adding it both to the screen and to a
	 * local vector that is pushed onto history as one entry under the tag. A non-empty HasMore
	 * adds a More button wired to ViewMoreListener. A ResponseException or NullPointerException
	 * hides the busy indicator and shows an alert; items added before the failure stay on the
	 * screen, but no history entry is pushed.
	 */
	private synchronized void loadListViewImage(ResponseParser response, String tag) {
		ResponseParser parser;
		ResponseParser content;
		String nextTagID;
		String sequence;
		String imageUrl;
		String hasMore;

		String mainTitleEn;
		String mainTitleAr;

		Vector items = new Vector();

		try {
			parser = response.getObject(tag);
			// The value is discarded; the call still runs, so a ResponseException it throws ends
			// the load. The same holds for the other discarded reads below.
			parser.getString("TagID");
			nextTagID = parser.getString("NextTagID");
			sequence = parser.getString("Sequence");
			imageUrl = parser.getString("ImageUrl");
			hasMore = parser.getString("HasMore");

			mainTitleEn = parser.getString("MainTitleEn");
			mainTitleAr = parser.getString("MainTitleAr");

			content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");
			// Replaces the shared sub-list view reference, so every later use of
			// Main.App.screens.subListView in this method reaches the new screen.
			Main.App.screens.subListView = new Main.SearchListScreen();
			for (int i=0; i<messages.size(); i++) {
				try {
					// A 150 ms pause per message: ten messages add 1.5 s, all while this handler's
					// lock is held.
					Thread.sleep(150);
				} catch (InterruptedException exc) {                
				}
				ResponseParser item = messages.get(i);
				Main.ListItem listItem = new Main.ListItem();
				String sizeQuery = "";
				String imageId = item.getString("ImageId");
				// On screens wider than 340 the URL gets a 75 by 75 size query: base URL U and
				// ImageId 7 give U + "7&h=75&w=75", while narrower screens request U + "7".
				if(Engine.getInstance().getWidth()>340)
					sizeQuery = "&h=75&w=75";
				listItem.loadImage(imageUrl+imageId+sizeQuery);
				listItem.mainTitleAr = mainTitleAr;
				listItem.mainTitleEn = mainTitleEn;
				
				listItem.nextTagId = nextTagID;
				listItem.sequence = sequence;
				listItem.messageId = item.getString("MessageId");
				listItem.titleAr = item.getString("TitleAr");
				listItem.titleEn = item.getString("TitleEn");
				item.getString("Price");
				item.getString("PriceAr");
				listItem.textAr = item.getString("TextAr");
				listItem.textEn = item.getString("TextEn");
				item.getString("Date");
				item.getString("NextView");
				listItem.prepare();
				Main.App.screens.subListView.items.addElement(listItem);

				items.addElement(listItem);
			}
			// The history entry holds the same ListItem objects as the screen, stored under the
			// tag string.
			Main.App.history.addElement(new Main.HistoryEntry(tag, items));

			Main.App.busyIndicator.hide();		//Remove busy indicator
			try {
		    	  Thread.sleep(300);
		    } catch (InterruptedException exc) {                
		    }
		    Main.App.screens.subListView.refresh();
		    Main.App.screens.subListView.filter("");
			
			// Language 1 selects the Arabic title and any other value the English one; several
			// other loaders instead test for 2 to pick English.
			if(Main.App.language == 1){
				Main.App.screens.subListView.setTitle(mainTitleAr);
			}else{
				Main.App.screens.subListView.setTitle(mainTitleEn);
			}
			if (!hasMore.equals("")) {
				// Encodes paging as four fields joined by '[': NextTagID, the literal 4, Sequence
				// and HasMore; NextTagID 12, Sequence 3 and HasMore 1 give 12[4[3[1.
				String params = nextTagID + "["+    "4" + "[" + sequence + "[" + hasMore;
				// Removes the button from an earlier load if this screen holds it, then attaches a
				// new one at the South edge.
				if (Main.App.screens.subListView.contains(moreButton)) {
					Main.App.screens.subListView.remove(moreButton);
				}
				moreButton = new Button("More");
				moreButton.setListener(new ViewMoreListener(this,params));
				Main.App.screens.subListView.add("South",moreButton);	


			} else {
				// With no further page, any earlier More button is taken off this screen.
				if (Main.App.screens.subListView.contains(moreButton)) {
					Main.App.screens.subListView.remove(moreButton);
				}
			}
		} catch (NullPointerException nexc) {
			// A null reference anywhere in the load lands here; the alert shows the exception text
			// after a 200 ms pause.
			Main.App.busyIndicator.hide();		//Remove busy indicator
			
			try {
		    	  Thread.sleep(200);
		    } catch (InterruptedException exc) {                
		    }
			AlertDialog.show("NULL",""+nexc,"","ok");
			

		} catch (ResponseException exc) {
			Main.App.busyIndicator.hide();		//Remove busy indicator
			AlertDialog.show("exception",""+exc,"","ok");
		}
	}

	/**
	 * Fills one ContentItem from an image detail response and shows it on the shared details
	 * screen. Each Message overwrites the same entry fields, so after the loop the entry holds the
	 * last message's values; a ResponseException inside one message is swallowed, keeping whatever
	 * that message had set before the failing field. Image ids and thumbnail ids from ListImage go
	 * into two parallel arrays.
	 */
	private synchronized void loadDetailsViewImage(ResponseParser response, String tag) {
		ResponseParser parser;
		ResponseParser content;
		String nextTagID;
		String sequence;
		String imageUrl;

		String mainTitleEn;
		String mainTitleAr;

		Main.ContentItem entry = new Main.ContentItem();

		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			nextTagID = parser.getString("NextTagID");
			sequence = parser.getString("Sequence");
			parser.getString("SendToFriend");

			mainTitleEn = parser.getString("MainTitleEn");
			mainTitleAr = parser.getString("MainTitleAr");

			entry.nextTagId = nextTagID;
			entry.sequence = sequence;
			entry.serviceName = mainTitleEn;
			// Service name defaults to English and switches to Arabic for any language value other
			// than 2; the purchase name below follows the same rule.
			if (Main.App.language != 2) entry.serviceName = mainTitleAr;

			ResponseParser listImage, listMessage;
			content = parser.getObject("Content");
			listImage = content.getObject("ListImage");
			listMessage = content.getObject("ListMessage");
			
			imageUrl = content.getString("ImgUrl");
			content.getString("ImgUrlThumb");

			// Only the base URL is kept on the entry; the image and thumbnail ids below are stored
			// without it, and the ImgUrlThumb value just read is discarded.
			entry.imageBaseUrl = imageUrl;

			JsonArray images = listImage.getArray("Image");			
			JsonArray messages = listMessage.getArray("Message");
			
			for (int i=0; i<messages.size(); i++) {
				ResponseParser item = messages.get(i);
				try {
				entry.price = item.getString("PurchaseValuenumber");
				entry.accessType = item.getString("ViewType");
				entry.itemId = item.getString("MessageId");
				entry.titleEn = item.getString("TitleEn");
				entry.descriptionEn = item.getString("TextEn");
				entry.titleAr = item.getString("TitleAr");
				entry.descriptionAr = item.getString("TextAr");
				entry.subscriptionPrice = item.getString("SubRate");
				item.getString("Date");
				item.getString("Price");
				item.getString("PriceAr");
				item.getString("NextView");	
				
				entry.name = item.getString("PurchaseEnglish");
				String purchaseArabic = item.getString("PurchaseArabic");
				if (Main.App.language != 2) entry.name = purchaseArabic;
				entry.purchaseCode = item.getString("PurchaseValue");
				entry.subscriptionAction = item.getString("SubscribeEnglish");
				item.getString("SubscribeArabic");
				entry.subscriptionCode = item.getString("SubscribeValue");
				entry.nextId = item.getString("NextId");
				entry.previousId = item.getString("PreviousId");
				} catch (ResponseException exc) {
					
				}
				
			}
			// Both arrays are sized by the image count and filled at the same index, so for three
			// images thumbIds[1] pairs with imageNames[1]; zero images give two empty arrays.
			int imagesCount = images.size();
			entry.imageNames = new String[imagesCount];
			entry.thumbIds = new String[imagesCount];
			
			for (int i=0; i<imagesCount; i++) {
				ResponseParser item = images.get(i);
				entry.imageNames[i] = item.getString("ImageId");
				entry.thumbIds[i] = item.getString("ImgIdThumb");
			}
			// A history entry is pushed only when the top entry's title is not already
			// DetailsViewImage, so consecutive image detail responses share one history entry.
			if (!((Main.HistoryEntry)Main.App.history.lastElement()).title.equals("DetailsViewImage")) {
				Main.App.history.addElement(new Main.HistoryEntry(tag, null));
			} 
			// The same detail screen also shows text details, where layoutMode is 2.
			Main.App.screens.detailsScreen.layoutMode = 1;
			// The entry is shown and the busy indicator hidden, then after 300 ms the screen is
			// refreshed and titled with the item's own title rather than the service name.
			Main.App.screens.detailsScreen.showItem(entry);
			Main.App.busyIndicator.hide();		//Remove busy indicator
			
			try {
		    	  Thread.sleep(300);
		    } catch (InterruptedException exc) {                
		    }
		    Main.App.screens.detailsScreen.refresh();
		    if(Main.App.language == 2){
			    Main.App.screens.detailsScreen.setTitle(entry.titleEn);		    	
		    }else{
			    Main.App.screens.detailsScreen.setTitle(entry.titleAr);		    	
		    }

		} catch (ResponseException exc) {
			Main.App.busyIndicator.hide();		//Remove busy indicator
			AlertDialog.show("exception",""+exc,"","ok");
		}
	}
	/**
	 * Returns five strings in fixed slots: 0 TextAr, 1 TextEn, 2 SubscribeEnglish, 3
	 * SubscribeArabic, 4 SubscribeValue. On a ResponseException the trace is printed and the array
	 * is still returned with the failing slot and all later ones null; a missing SubscribeArabic,
	 * for example, leaves slots 3 and 4 null.
	 */
	public final synchronized String[] getSubscribeTexts(ResponseParser response, String tag) {
		String[] ss = new String[5];

		try {
			ResponseParser parser = response.getObject(tag);
			ss[0] = parser.getString("TextAr");
			ss[1] = parser.getString("TextEn");
			ss[2] = parser.getString("SubscribeEnglish");
			ss[3] = parser.getString("SubscribeArabic");
			ss[4] = parser.getString("SubscribeValue");
			
		} catch (ResponseException exc) {
			exc.printStackTrace();

		}
		return ss;
	}
	/**
	 * Returns a five-slot array in which only 0 TextAr, 1 TextEn and 2 PurchaseAccepted are
	 * filled; slots 3 and 4 are always null, and a ResponseException also leaves the failing slot
	 * and later ones null.
	 */
	public final synchronized String[] getPurchaseTexts(ResponseParser response, String tag) {
		String[] ss = new String[5];

		try {
			ResponseParser parser = response.getObject(tag);
			ss[0] = parser.getString("TextAr");
			ss[1] = parser.getString("TextEn");
			ss[2] = parser.getString("PurchaseAccepted");

			
		} catch (ResponseException exc) {
			exc.printStackTrace();

		}
		return ss;
	}
	
	/**
	 * Feeds message text into the fortune screen. A message whose IsFirstPage is "1" starts a new
	 * FortuneScreen(2) and pushes a history entry; any other message reuses the current screen and
	 * attaches its result form if it is missing. Each message's non-empty text in the current
	 * language is appended to that form, so a first-page message followed by a plain one puts both
	 * texts on the new screen's result form. A ResponseException only prints a stack trace.
	 */
	private synchronized void loadLoveMatching(ResponseParser response, String tag) {

		
		String[] fields = new String[4];

		try {
			ResponseParser parser = response.getObject(tag);
			fields[0] = parser.getString("TagID");

			fields[1] = parser.getString("NextTagID");

			fields[2] = parser.getString("Sequence");

			fields[3] = parser.getString("ImageUrl");

			// The Image array is walked only to read each ImageId; nothing from it is kept.
			JsonArray images = parser.getArray("Image");			

			for (int i=0; i<images.size(); i++) {
				ResponseParser item = images.get(i);
				item.getString("ImageId");
			}
			ResponseParser content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");

			for (int i=0; i<messages.size(); i++) {
				// The flag is compared with the string "1"; any other value, including an empty
				// one, takes the else branch.
				if (messages.get(i).getString("IsFirstPage").equals("1")) {
					Main.App.fortuneScreen = new Main.FortuneScreen(2);
					Main.App.history.addElement(new Main.HistoryEntry(tag, null));
				
				} else if(!Main.App.fortuneScreen.contains(Main.App.fortuneScreen.resultForm)) {
					Main.App.fortuneScreen.add(Main.App.fortuneScreen.resultForm);
				}
				messages.get(i).getString("MessageId");
				
				// Language 2 selects TextEn and any other value TextAr; empty text is skipped, so
				// no blank entry is appended.
				if(Main.App.language == 2){
				
					if(!messages.get(i).getString("TextEn").equals("")){
						Main.App.fortuneScreen.resultForm.append(messages.get(i).getString("TextEn"));
			
					}	
				}else{
					if(!messages.get(i).getString("TextAr").equals("")){
						Main.App.fortuneScreen.resultForm.append(messages.get(i).getString("TextAr"));
			
					}	
				}
				messages.get(i).getString("ImageId");
			}
			// nextTagId gets NextTagID and sequence gets Sequence. TagID and ImageUrl go into fields but
			// are not passed on.
			Main.App.fortuneScreen.nextTagId = fields[1];
			Main.App.fortuneScreen.sequence = fields[2];
			// show runs once after all messages, on whichever screen instance is current at that
			// point.
			Main.App.fortuneScreen.show();
			
			
		} catch (ResponseException exc) {
			exc.printStackTrace();
		}
	
	
	}
	
	
	
	/**
	 * Same flow as loadLoveMatching, but a first page creates FortuneScreen(3) and no Image array
	 * is read; only NextTagID and Sequence reach the screen before it is shown.
	 */
	private synchronized void loadAskThe8ball(ResponseParser response, String tag) {

		
		String[] fields = new String[3];

		try {
			ResponseParser parser = response.getObject(tag);
			fields[0] = parser.getString("TagID");

			fields[1] = parser.getString("NextTagID");

			fields[2] = parser.getString("Sequence");


			ResponseParser content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");

			for (int i=0; i<messages.size(); i++) {
				if (messages.get(i).getString("IsFirstPage").equals("1")) {
					Main.App.fortuneScreen = new Main.FortuneScreen(3);
					Main.App.history.addElement(new Main.HistoryEntry(tag, null));
				
				} else if(!Main.App.fortuneScreen.contains(Main.App.fortuneScreen.resultForm)) {
					Main.App.fortuneScreen.add(Main.App.fortuneScreen.resultForm);
				}
				messages.get(i).getString("MessageId");
				
				if(Main.App.language == 2){
				
					if(!messages.get(i).getString("TextEn").equals("")){
						Main.App.fortuneScreen.resultForm.append(messages.get(i).getString("TextEn"));
			
					}	
				}else{
					if(!messages.get(i).getString("TextAr").equals("")){
						Main.App.fortuneScreen.resultForm.append(messages.get(i).getString("TextAr"));
			
					}	
				}
				messages.get(i).getString("ImageId");
			}
			Main.App.fortuneScreen.nextTagId = fields[1];
			Main.App.fortuneScreen.sequence = fields[2];
			Main.App.fortuneScreen.show();
			
			
		} catch (ResponseException exc) {
			exc.printStackTrace();
		}
	
	
	}
	
	/**
	 * Builds one ContentItem from a text detail response and shows it on the shared details
	 * screen, then refreshes and titles it after a 300 ms pause as the image view does. A
	 * ResponseException hides the busy indicator and shows an alert with the exception text.
	 */
	private synchronized void loadDetailsViewText(ResponseParser response, String tag) {

		ResponseParser parser;
		ResponseParser content;
		String nextTagID;
		String sequence;
		String mainTitleEn;
		String mainTitleAr;

		Main.ContentItem entry = new Main.ContentItem();

		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			nextTagID = parser.getString("NextTagID");
			sequence = parser.getString("Sequence");
			parser.getString("SendToFriend");

			mainTitleEn = parser.getString("MainTitleEn");
			mainTitleAr = parser.getString("MainTitleAr");

			entry.nextTagId = nextTagID;
			entry.sequence = sequence;
			entry.serviceName = mainTitleEn;
			if (Main.App.language != 2) entry.serviceName = mainTitleAr;

			
			content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");
			
			// Only the first message is read. Like the image detail view, moving from one text
			// item to the next (a swipe) adds no further history entry, so Back finds the list.
			entry.itemId = messages.get(0).getString("MessageId");
			entry.titleEn = messages.get(0).getString("TitleEn");
			entry.descriptionEn = messages.get(0).getString("TextEn");
			entry.titleAr = messages.get(0).getString("TitleAr");
			entry.descriptionAr = messages.get(0).getString("TextAr");
			messages.get(0).getString("Date");
			messages.get(0).getString("Price");
			messages.get(0).getString("PriceAr");
			messages.get(0).getString("NextView");	
			
			entry.name = messages.get(0).getString("PurchaseEnglish");
			String purchaseArabic = messages.get(0).getString("PurchaseArabic");
			if (Main.App.language != 2) entry.name = purchaseArabic;
			entry.purchaseCode = messages.get(0).getString("PurchaseValue");
			entry.subscriptionAction = messages.get(0).getString("SubscribeEnglish");
			messages.get(0).getString("SubscribeArabic");
			entry.subscriptionCode = messages.get(0).getString("SubscribeValue");
			entry.nextId = messages.get(0).getString("NextId");
			entry.previousId = messages.get(0).getString("PreviousId");
			// This test also covers an empty history and compares with the tag argument: an entry
			// is pushed only when the history is empty or its top title differs from this tag.
			if (Main.App.history.isEmpty() || !((Main.HistoryEntry)Main.App.history.lastElement()).title.equals(tag))
			Main.App.history.addElement(new Main.HistoryEntry(tag, null));
			Main.App.screens.detailsScreen.layoutMode = 2;
			Main.App.screens.detailsScreen.showItem(entry);
			Main.App.busyIndicator.hide();		//Remove busy indicator
			
			try {
		    	  Thread.sleep(300);
		    } catch (InterruptedException exc) {                
		    }
		    Main.App.screens.detailsScreen.refresh();
		    if(Main.App.language == 2){

			    Main.App.screens.detailsScreen.setTitle(entry.titleEn);		    	
		    }else{
			    Main.App.screens.detailsScreen.setTitle(entry.titleAr);		    	
		    }

		} catch (ResponseException exc) {
			Main.App.busyIndicator.hide();
			AlertDialog.show("responseval","kakakaak"+exc,"","ok");

		}
	}

	/**
	 * Builds ListItems from each Message, including the image id and the IsSub and IsGroup flags,
	 * and hands them to a new SubscriptionScreen kept in the field. It pushes no history entry and
	 * does not change the sub-list view. A non-empty HasMore adds a More button wired to
	 * ViewAllMoreListener with the same paging string format as the image list.
	 */
	private synchronized void loadViewAllList(ResponseParser response, String tag) {

		ResponseParser parser;
		ResponseParser content;
		String nextTagID;
		String sequence;
		String imageUrl;
		String hasMore;

		String mainTitleEn;
		String mainTitleAr;

		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			nextTagID = parser.getString("NextTagID");
			sequence = parser.getString("Sequence");

			mainTitleEn = parser.getString("MainTitleEn");
			mainTitleAr = parser.getString("MainTitleAr");
			imageUrl = parser.getString("ImageUrl");
			hasMore = parser.getString("HasMore");

			content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");

			Vector items = new Vector();
			for (int i=0; i<messages.size(); i++) {
				Main.ListItem listItem = new Main.ListItem();
				listItem.itemId = messages.get(i).getString("MessageId");
				listItem.titleEn = messages.get(i).getString("TitleEn");
				listItem.textEn = messages.get(i).getString("TextEn");
				listItem.titleAr = messages.get(i).getString("TitleAr");
				listItem.textAr = messages.get(i).getString("TextAr");
				messages.get(i).getString("Date");
				messages.get(i).getString("Price");
				messages.get(i).getString("PriceAr");
				listItem.imageId = messages.get(i).getString("ImageId");
				listItem.isSub = messages.get(i).getString("IsSub");
				listItem.isGroup = messages.get(i).getString("IsGroup");
				
				listItem.nextTagId = nextTagID;
				listItem.sequence = sequence;
				
				listItem.mainTitleEn = mainTitleEn;
				listItem.mainTitleAr = mainTitleAr;
			
				// Here prepare runs before loadImage, and the image URL is ImageUrl plus the
				// item's ImageId with no size query.
				listItem.prepare();
				listItem.loadImage(imageUrl+listItem.imageId);

				items.addElement(listItem);
			}
			subscriptionScreen = new Main.SubscriptionScreen(items);

			// Paging example: NextTagID 20, Sequence 1 and HasMore 2 give 20[4[1[2.
			if (!hasMore.equals("")) {
				String params = nextTagID + "["+    "4" + "[" + sequence + "[" + hasMore;
				if (subscriptionScreen.contains(moreButton)) {
					subscriptionScreen.remove(moreButton);
				}
				moreButton = new Button("More");
				moreButton.setListener(new ViewAllMoreListener(this,params));
				subscriptionScreen.add("South",moreButton);	

			} else {
				if (subscriptionScreen.contains(moreButton)) {
					subscriptionScreen.remove(moreButton);
				}
			}
			
		} catch (ResponseException exc) {
			Main.App.busyIndicator.hide();
			AlertDialog.show("responseval","kakakaak"+exc,"","ok");

		}
	}

	/**
	 * Shows the response's text in the current language in a dialog titled from the resources and
	 * returns the boolean that AlertDialog.show gives back. A ResponseException while reading the
	 * fields returns false and shows no dialog.
	 */
	public final synchronized boolean isBlockedText(ResponseParser response, String tag){
		ResponseParser parser;
		String text;
		
		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			if(Main.App.language == 2){
				text = parser.getString("TextEn");
			}else{
				text = parser.getString("TextAr");
			}
			if(AlertDialog.show(Resources.getInstance().getString("abwab", ""),""+text,"ok","")){
				return true;
				
			}else{
				return false;
				
			}
		} catch (ResponseException exc) {
		}	
		return false;
	}
	/**
	 * Same dialog as isBlockedText, but its result is ignored; a ResponseException shows an alert
	 * with the exception text instead. dispatch has already hidden the busy indicator before this
	 * runs.
	 */
	private synchronized void loadMessageBox(ResponseParser response, String tag) {
		
		ResponseParser parser;
		String text;

		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			if(Main.App.language == 2){
				text = parser.getString("TextEn");
			}else{
				text = parser.getString("TextAr");
			}
				AlertDialog.show(Resources.getInstance().getString("abwab", ""),""+text,"ok","");

		} catch (ResponseException exc) {
			AlertDialog.show("responseval","kakakaak"+exc,"","ok");
		}	
	}
	/**
	 * Loads an inbox category into the current sub-list view without replacing the screen: its
	 * items vector is emptied and refilled with one ListItem per Message, and the same items are
	 * pushed to history as one entry. An item is highlighted when its MessageId equals
	 * Main.App.highlightedId; highlightedId "55" marks only the message with id "55". A non-empty
	 * HasMore adds a More button wired to InboxMoreListener.
	 */
	private synchronized void loadInboxCategory(ResponseParser response, String tag){
		ResponseParser parser;
		ResponseParser content;
		String nextTagID;
		String sequence;
		String imageUrl = "";
		String hasMore;
		String imageId = "";
		
		String mainTitleEn;
		String mainTitleAr;

		Vector items = new Vector();

		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			nextTagID = parser.getString("NextTagID");
			sequence = parser.getString("Sequence");
			imageUrl = parser.getString("ImageUrl");
			hasMore = parser.getString("HasMore");

			mainTitleEn = parser.getString("MainTitleEn");
			mainTitleAr = parser.getString("MainTitleAr");

			content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");
			// The vector is emptied only after the header fields and the Message array were read,
			// so a failure in those reads leaves the current list untouched.
			Main.App.screens.subListView.items.removeAllElements();
			
			for (int i=0; i<messages.size(); i++) {
				try {
					Thread.sleep(150);
				} catch (InterruptedException exc) {                
				}
				ResponseParser item = messages.get(i);
				Main.ListItem listItem = new Main.ListItem();
				imageId = item.getString("ImageId");
				// No size query here: the URL is just ImageUrl plus ImageId.
				listItem.loadImage(imageUrl+imageId);
				listItem.mainTitleAr = mainTitleAr;
				listItem.mainTitleEn = mainTitleEn;
				
				listItem.nextTagId = nextTagID;
				listItem.sequence = sequence;
				listItem.messageId = item.getString("MessageId");
				if (Main.App.highlightedId.equals(item.getString("MessageId")))
					listItem.highlighted = true;
				else
					listItem.highlighted = false;
				listItem.titleAr = item.getString("TitleAr");
				listItem.titleEn = item.getString("TitleEn");
				listItem.imageId = imageId;
				item.getString("highlight");
				listItem.prepare();
				Main.App.screens.subListView.items.addElement(listItem);

				items.addElement(listItem);
			}
			
			
			// History is pushed before the More button is set up, and the refresh below follows
			// without any pause.
			Main.App.history.addElement(new Main.HistoryEntry(tag, items));
			if (!hasMore.equals("")) {
				String params = nextTagID + "["+    "4" + "[" + sequence + "[" + hasMore;
				if (Main.App.screens.subListView.contains(moreButton)) {
					Main.App.screens.subListView.remove(moreButton);
				}
				moreButton = new Button("More");
				moreButton.setListener(new InboxMoreListener(this,params));
				Main.App.screens.subListView.add("South",moreButton);	
			}else{
				if (Main.App.screens.subListView.contains(moreButton)) {
					Main.App.screens.subListView.remove(moreButton);
				}
			}	
			
			
			Main.App.busyIndicator.hide();
		    Main.App.screens.subListView.refresh();
		    Main.App.screens.subListView.filter("");
			
		    if(Main.App.language == 1){
				Main.App.screens.subListView.setTitle(mainTitleAr);		    	
		    }else{
				Main.App.screens.subListView.setTitle(mainTitleEn);		    	
		    }
			
		} catch (NullPointerException nexc) {
			Main.App.busyIndicator.hide();
			
			try {
		    	  Thread.sleep(300);
		    } catch (InterruptedException exc) {                
		    }
			// Shows the last ImageId read rather than the exception; imageId starts as "", so a
			// failure before the first item shows an empty message.
			AlertDialog.show("NULL",imageId,"","ok");
			
			
		} catch (ResponseException exc) {
			Main.App.busyIndicator.hide();
			AlertDialog.show("exception",""+exc,"","ok");
		}		
	}
	
	/**
	 * Appends one ListItem per Message to the sub-list view's items, which dispatch has just
	 * replaced with an empty vector, then pushes the same items as one history entry. HasMore is
	 * read but no More button is added.
	 */
	private synchronized void loadInboxListViewText(ResponseParser response, String tag){
		ResponseParser parser;
		ResponseParser content;
		String nextTagID;
		String sequence;

		String mainTitleEn;
		String mainTitleAr;
		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			nextTagID = parser.getString("NextTagID");
			sequence = parser.getString("Sequence");

			mainTitleEn = parser.getString("MainTitleEn");
			mainTitleAr = parser.getString("MainTitleAr");
			parser.getString("HasMore");

			content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");
			
			Vector items = new Vector();
			for (int i=0; i<messages.size(); i++) {
				Main.ListItem listItem = new Main.ListItem();
				listItem.itemId = messages.get(i).getString("MessageId");
				listItem.titleEn = messages.get(i).getString("TitleEn");
				listItem.textEn = messages.get(i).getString("TextEn");
				listItem.titleAr = messages.get(i).getString("TitleAr");
				listItem.textAr = messages.get(i).getString("TextAr");
				messages.get(i).getString("Date");
				messages.get(i).getString("Price");
				messages.get(i).getString("PriceAr");
				listItem.isRead = messages.get(i).getString("IsRead");
				
				listItem.nextTagId = nextTagID;
				listItem.sequence = sequence;
				listItem.mainTitleEn = mainTitleEn;
				listItem.mainTitleAr = mainTitleAr;
				// IsRead "1" gets the msgUnread image and any other value msgRead; for example "0"
				// or "" gives msgRead.
				if(listItem.isRead.equals("1")){
					listItem.icon = MTNSTYLE.resources.getImage("msgUnread");
					
				}else{
					listItem.icon = MTNSTYLE.resources.getImage("msgRead");
					
				}
				listItem.prepare();
				Main.App.screens.subListView.items.addElement(listItem);
				items.addElement(listItem);
			}
			
			Main.App.history.addElement(new Main.HistoryEntry(tag, items));
			Main.App.busyIndicator.hide();		//Remove busy indicator
			
			try {
		    	  Thread.sleep(300);
		    } catch (InterruptedException exc) {                
		    }
		    Main.App.screens.subListView.refresh();
		    Main.App.screens.subListView.filter("");
			
		    if(Main.App.language == 1){
		    	
				Main.App.screens.subListView.setTitle(mainTitleAr);		    	
		    }else{
				Main.App.screens.subListView.setTitle(mainTitleEn);		    	
		    }

		} catch (ResponseException exc) {
			Main.App.busyIndicator.hide();
			AlertDialog.show("responseval","kakakaak"+exc,"","ok");

		}		
	}
	
	/**
	 * Builds a page of icon items and installs a new ListScreen as both Main.App.listScreen and
	 * Main.App.navigator. Each PageItem's icon is looked up in the resources by ImageUrl plus its
	 * ImageId, and its handler is an ItemSelectListener given this handler, the item and both the
	 * normal and selected base URLs. Titles and texts are read but not stored on the item.
	 */
	private synchronized void loadIcons(ResponseParser response, String tag) {
		ResponseParser parser;
		ResponseParser content;
		String nextTagID;
		String sequence;
		String imageUrl;
		String hasMore;
		String imageUrlSel;

		String mainTitleEn;
		String mainTitleAr;

		try {
			parser = response.getObject(tag);
			parser.getString("TagID");
			nextTagID = parser.getString("NextTagID");
			sequence = parser.getString("Sequence");

			mainTitleEn = parser.getString("MainTitleEn");
			mainTitleAr = parser.getString("MainTitleAr");
			imageUrl = parser.getString("ImageUrl");
			hasMore = parser.getString("HasMore");
			imageUrlSel = parser.getString("ImageUrlSel");
			content = parser.getObject("Content");
			JsonArray messages = content.getArray("Message");

			Vector items = new Vector();
			for (int i=0; i<messages.size(); i++) {
				Main.PageItem pageItem = new Main.PageItem();
				pageItem.messageId = messages.get(i).getString("MessageId");
				messages.get(i).getString("TitleEn");
				messages.get(i).getString("TextEn");
				messages.get(i).getString("TitleAr");
				messages.get(i).getString("TextAr");
				messages.get(i).getString("Date");
				messages.get(i).getString("Price");
				messages.get(i).getString("PriceAr");
				pageItem.imageId = messages.get(i).getString("ImageId");
				
				pageItem.nextTagId = nextTagID;
				pageItem.sequence = sequence;
				
				pageItem.setIcon(MTNSTYLE.resources.getImage(imageUrl + pageItem.imageId));

				pageItem.setHandler(new ItemSelectListener(this,pageItem,imageUrlSel,imageUrl));

				items.addElement(pageItem);
			}
			// The busy indicator is hidden and history pushed with the items before the new screen
			// replaces the previous list screen.
			Main.App.busyIndicator.hide();		//Remove busy indicator
			
			
			Main.App.history.addElement(new Main.HistoryEntry(tag, items));
			Main.App.navigator = Main.App.listScreen = new Main.ListScreen(items);
			
			if(Main.App.language == 2){
				Main.App.listScreen.setTitle(mainTitleEn);			
			}else{
				Main.App.listScreen.setTitle(mainTitleAr);			
			}
			
			// Paging here is the list screen's own more command instead of a button, and no paging
			// string is built.
			if (!hasMore.equals("")) {
				Main.App.listScreen.addCommand(Main.App.listScreen.moreCommand);
			}
			Main.App.listScreen.refresh();
			
		} catch (ResponseException exc) {
			Main.App.busyIndicator.hide();
			AlertDialog.show("exception",""+exc,"","ok");

		}
	}

}
