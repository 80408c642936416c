/*
 * MIDlet that starts the program, loads its theme and handles incoming SMS. startApp opens the
 * record stores and makes sure the theme file named in resource record 1 exists, picking a name
 * when none is stored. It then shows a loading form, downloads the file when it was just created,
 * and parses it into the shared resources. startMain seeds or reads the settings records, applies
 * the Arabic or English bundle, and opens either the terms screen or the main menu with SMS
 * listening. notifyIncomingMessage turns registration and inbox messages into stored settings, a
 * new main menu or an inbox thread.
 */
package Main;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import unnamed.Engine;
import unnamed.RecordStoreUtil;
import unnamed.ResourceFile;
import unnamed.Resources;
import unnamed.ServerClient;
import unnamed.StringUtil;

public class MTNSTYLE extends MIDlet implements MessageListener{

	 public MainMenuScreen mainMenu;
	 public PhoneVerifyScreen phoneVerifyScreen;
	 
	 public SearchListScreen subListView;
	 public DetailsScreen detailsScreen;
	 /**
	  * True when the theme file already existed at startup; false means it must be downloaded, and
	  * the loading form then shows a 0 to 100 progress gauge.
	  */
	 private boolean themeStored;
	 /**
	  * Parsed theme file; screens read images and localization from it, so it must be loaded
	  * before startMain builds any screen.
	  */
	 public static ResourceFile resources;
	 
	 /**
	  * startMain replaces the loading form's contents with this image only when it is non-null.
	  */
	 Image splashImage = null;
	 


	 private MessageConnection messageConnection;	
	 private Form form;
	 private ImageItem iconItem = null;
	 
	/**
	 * Also re-entered by the main menu's language command, so every step here must tolerate a
	 * second run: the stores are reopened, the theme file is checked again and all screens are
	 * rebuilt.
	 */
	public void startApp() {

		Engine.init(this);
		new StartupThread(this).start();
		
		
		
		
		// The same instance serves as both App.midlet and App.screens.
		App.midlet = App.screens = this;		

		
		
		
		
		try{
			// Both stores are created when absent; the settings live in the store named
			// "disClaimer".
			RecordStoreUtil.settingsStore = RecordStore.openRecordStore("disClaimer",true);
			RecordStoreUtil.resourceStore= RecordStore.openRecordStore("resource",true);

		}catch (RecordStoreException e) {
			
		}
		
		try {
			// A next record ID of 1 means the store has never held a record, so record 1 (theme
			// file name, empty) and record 2 (delete flag "0") are seeded in that order.
			if(RecordStoreUtil.resourceStore.getNextRecordID() == 1){
			
			   RecordStoreUtil.addRecord("".getBytes(), RecordStoreUtil.resourceStore);
			   RecordStoreUtil.addRecord("0".getBytes(), RecordStoreUtil.resourceStore); 
			  
				
			}
		} catch (RecordStoreException e) {

		}
		
		
		try{
			App.initStorage();
			
		}catch (IOException e) {
			// Without App.initStorage, theme files go under the device's photos directory.
			App.rootDir = System.getProperty("fileconn.dir.photos");
		}
		 
		FileConnection fc = null;
		App.themeFile = RecordStoreUtil.getRecord(1, RecordStoreUtil.resourceStore);
		// A delete flag of "1" discards the stored theme file; the flag is reset first, so the
		// delete is tried only once even if it throws.
		if(RecordStoreUtil.getRecord(2, RecordStoreUtil.resourceStore).equals("1"))
		{				
			RecordStoreUtil.setRecord("0".getBytes(), 2, RecordStoreUtil.resourceStore);
				try {
					
					 FileConnection oldTheme=(FileConnection)Connector.open(App.rootDir+"StyleApp/"+App.themeFile);
					 try {
						 oldTheme.delete();
					 } finally {
						 oldTheme.close();
					 }
				} catch (IOException e) {
				}
		}
			
			   
		// An empty name means no theme has been chosen yet. Example: theme level 20 on a 320x240
		// display (width greater than height) picks the _20 file, on 240x320 the _20_W file; level
		// 30 or more always picks the _30 file.
		if(App.themeFile.equals(""))
		{
			
			   try{
				   
				   fc = (FileConnection) Connector.open( App.rootDir +"StyleApp/");
				    if(!fc.exists())
				    {
				    		fc.mkdir();
				    	fc.setHidden(true);
				    }
				    fc.close();
				   
				   if(Engine.getInstance().getThemeLevel() < 30)
				   {
					   if(Engine.getInstance().getDisplayWidth() > Engine.getInstance().getDisplayHeight())
						   App.themeFile = "nokia_theme_styleapp_20.res";
					   else
						   App.themeFile = "nokia_theme_styleapp_20_W.res";
					   
				   }
				   else
					   App.themeFile = "nokia_theme_styleapp_30.res";
						   
					   
				   
				   fc = (FileConnection) Connector.open( App.rootDir +"StyleApp/"+ App.themeFile );
				   if(!fc.exists())
				   {
						   // The file is created empty; themeStored false makes the download loop
						   // below fill it.
						   fc.create();
				   }
				   
				   fc.close();	
					themeStored = false;
					
					
				   
								
			   }catch (IOException e) 
			   {
				   // On any failure, the last path fc was opened on (the directory or the new
				   // file) is deleted and the program ends.
				   try {
					if(fc != null)
						fc.delete();
				} catch (IOException e1) {
			
				}
				notifyDestroyed();
				return;
			}
		}
		else{
			
			 // With a known theme name, a missing file is recreated empty and marked for download;
			 // if an IOException occurs, themeStored keeps whatever value it already had.
			 FileConnection themeConnection = null;
			try
			{
				  fc = (FileConnection) Connector.open( App.rootDir +"StyleApp/");
				    if(!fc.exists())
				    {
				    		fc.mkdir();
				    	
				    }
				    fc.close();
				   
				    themeConnection=(FileConnection)Connector.open(App.rootDir+"StyleApp/"+App.themeFile);
				
					if(!themeConnection.exists())
					{
						themeConnection.create();
						themeStored = false;
					}
					else
						themeStored = true;
					
				
					themeConnection.close();
	
			}catch (IOException ioe) 
			{
			}
			
				
		}
	
		
		// Must run after themeStored is settled, because the gauge type and message depend on it.
		showLoadingForm();
		// Any keyboard type other than 3 puts the engine in touch mode, with no input handler and
		// no third soft button.
		if(Engine.getInstance().getKeyboardType() != 3)
		{
			Engine.getInstance().setInputHandler(null);	
			Engine.getInstance().setThirdSoftButton(false);
			Engine.getInstance().setTouchScreenDevice(true);
		
		}
			
	
		Engine.getInstance().setBidiAlgorithm(true);

	
		try 
		{
			// download the theme file: three tries, two seconds apart, then the no-connection alert ends the program
			int tries = 0;
			// When themeStored is true the loop is skipped and the existing file is read directly.
			while(!themeStored){	
				if(ServerClient.downloadToFile(App.rootDir+"StyleApp/"+App.themeFile))
				break;		
				if(++tries == 3){
					showNoConnection();
					return;
				}
				try {
					Thread.sleep(2000);
				} catch (InterruptedException ie) {
				}
			};
			
				 fc=(FileConnection)Connector.open(App.rootDir+"StyleApp/"+App.themeFile);
				 // A read or parse failure ends the program through the IOException handler below.
				 resources = ResourceFile.open(fc.openInputStream());
				 fc.close();
				 System.gc();
					
		} 
		catch (IOException e) 
		{
			notifyDestroyed();
			return;
		}
		
		startMain();
	   	
	    
	}//end method StartApp

	
	
	private void startMain()
	{
		System.gc();

		try {
			// Runs only on the very first launch; later launches keep the stored values. Example:
			// locale "ar-EG" stores "1", and "en-US" stores "2".
			if(RecordStoreUtil.settingsStore.getNextRecordID() == 1)
			{
				// records: 1 = registration flag, 2 = phone, 3 = code, 4 = language
				RecordStoreUtil.addRecord("0".getBytes(), RecordStoreUtil.settingsStore);
				
					RecordStoreUtil.addRecord("".getBytes(), RecordStoreUtil.settingsStore);
					RecordStoreUtil.addRecord("".getBytes(), RecordStoreUtil.settingsStore);
			
				
				String lang =System.getProperty("microedition.locale");
				if(lang.startsWith("ar")){
					App.language=1;//ARABIC
					RecordStoreUtil.addRecord("1".getBytes(), RecordStoreUtil.settingsStore);
				}
				else{
					App.language = 2;
					RecordStoreUtil.addRecord("2".getBytes(), RecordStoreUtil.settingsStore);
				}
				
			}
		} catch (RecordStoreNotOpenException e) {
			App.language = 2;
		} catch (RecordStoreException e) {
			App.language = 2;
		}
			// Whatever was set above is overwritten here, so App.mode and App.platform always
			// equal the stored language; a non-numeric record throws NumberFormatException.
			App.mode = App.platform = App.language = Integer.parseInt(RecordStoreUtil.getRecord(4, RecordStoreUtil.settingsStore)); // last saved language: "1" for Arabic, "2" for English
		
		// A value other than 1 or 2 leaves the current bundle unchanged.
		if(App.language == 1){
			Resources.getInstance().setBundle(resources.getLocalization("Localization (L10N) 1", "ar"));
		}
		else if(App.language==2){
			Resources.getInstance().setBundle(resources.getLocalization("Localization (L10N) 1", "en"));
		}
		
		System.gc();
		
		
		
		App.phone = RecordStoreUtil.getRecord(2, RecordStoreUtil.settingsStore);
	// One LoaderScreen instance is shared under three names.
	App.loaderScreen = App.loader = App.busyIndicator = new LoaderScreen();
	
	if(splashImage!=null){
		form.deleteAll();
		form.append(splashImage);
	}
	
	
	System.gc();
	   try {
             Thread.sleep(1000);
          } catch (InterruptedException ie) {
          }
	
	
	     // Both screens are built before the branch, so they exist whichever screen is shown
	     // first.
	     detailsScreen = new DetailsScreen();
		subListView = new SearchListScreen();
	
		// While the registration flag is "0", TermsScreen shows itself and the SMS port is not
		// opened. Otherwise MainMenuScreen shows itself from its constructor, and then listening
		// starts.
		if(RecordStoreUtil.getRecord(1, RecordStoreUtil.settingsStore).equals("0"))
		{
			new TermsScreen();
		}
		else 
		{
			
			mainMenu = new MainMenuScreen();
		
			System.gc();

			startPortListening();
		}	
	
	
		// Started in both branches, after the first screen is on display.
		ServerClient.startBackgroundTask();
	}

	
	

	public void pauseApp() 
	{
	}
	

	/**
	 * @param unconditional
	 */
	public void destroyApp(boolean unconditional)
	{
		// Both closes share one try, so if the settings store fails to close, the resource store
		// stays open.
		try {
			RecordStoreUtil.settingsStore.closeRecordStore();
			RecordStoreUtil.resourceStore.closeRecordStore();
		}
		catch (RecordStoreException e)
		{  
		} 	
	}
	
	
	
	public void openUrl(String url)
	{
	try {
		// If the platform cannot handle the URL, the request is dropped without notice.
		platformRequest(url);
	} catch (ConnectionNotFoundException e) {
	} 
	}

	
	//================================SMS PART===============================

	 public void notifyIncomingMessage(MessageConnection conn) {
			
		    // Only messages on the connection opened by startPortListening are read; any message
		    // that is not text is treated as binary and decoded with the default charset.
		    if (conn == messageConnection) {
		        Message message = null;
		        try {
		            message = messageConnection.receive();
		        } catch(IOException e) {
		        }
		        String receivedMessage = null;

		        if (message instanceof TextMessage) {
		           receivedMessage = ((TextMessage)message).getPayloadText();
		        } else {
		           byte[] data = ((BinaryMessage)message).getPayloadData();
		           receivedMessage = new String(data);
		        }
		        
		        if(receivedMessage.startsWith("sms://"))
		        	receivedMessage = receivedMessage.substring(6, receivedMessage.length());

		        if(receivedMessage.endsWith(":0"))
		        	receivedMessage = receivedMessage.substring(0, receivedMessage.length()-2);
		        
		        
		        
		        if(receivedMessage.startsWith("66"))
		        {
		        	String [] parts = StringUtil.split(receivedMessage, "**");
		        	
		        	App.phone = parts[1];	
		        	App.code = parts[0];

		    		// Setting record 1 to "1" makes later launches skip the terms screen and go
		    		// straight to the main menu.
		    		RecordStoreUtil.setRecord("1".getBytes(), 1, RecordStoreUtil.settingsStore);
		    		RecordStoreUtil.setRecord(App.phone.getBytes(), 2, RecordStoreUtil.settingsStore);
		    		RecordStoreUtil.setRecord(App.code.getBytes(), 3, RecordStoreUtil.settingsStore);
		    		mainMenu = new MainMenuScreen();

		        }else
		        	if(receivedMessage.startsWith("6969"))
		        	{
		        		
		        		String [] parts = StringUtil.split(receivedMessage, "**");
			        	
			        	// The id is stored in App before InboxMessageThread is started.
			        	App.highlightedId = parts[1];
			        		        		
			        	new InboxMessageThread(this).start();
		        		
		        	}
		    }
		}

		/**
		 * Registers the port with the push registry only once, then opens a server connection so
		 * that messages arriving while running reach notifyIncomingMessage.
		 */
		public void startPortListening()
		{
			// register the SMS port with the push registry
			if(!isPushRegistered()){
			registerPush();	
		}
			
			try
			{
				String address = "sms://:"+App.smsPort;
				messageConnection = (MessageConnection) Connector.open(address);
				messageConnection.setMessageListener(this);
			}
			catch(java.io.IOException ioe) {
			}
		}
		
		 public boolean isPushRegistered()
         {
             final String url = "sms://:"+App.smsPort;
            
             String connections[] = PushRegistry.listConnections(false);
             boolean found = false;  

             for(int i = 0; i < connections.length; i++) {
                 if(connections[i].equals(url)) {
                     found = true;
                     break;
                }
             }
               
             return found;   
        }
		 
		 
		 public void registerPush()
         {
             try {
                 // The class name of this MIDlet is registered so the platform launches it on an
                 // incoming SMS; the "*" filter accepts any sender.
                 PushRegistry.registerConnection("sms://:"+App.smsPort, this.getClass().getName(), "*");
             }catch(ClassNotFoundException err1) {
            } catch(java.io.IOException err) {
            }
        }

		 
		 
		 
//=============================================================================================

		public Display getDisplay () 
		{ 
			return Display . getDisplay ( this ); 
		}
		
		public void switchDisplayable(Alert alert,Displayable nextDisplayable) 
		{
		Display  display = getDisplay();
			
			if(alert==null){
				
				
				
				display.setCurrent(nextDisplayable);
				
			}
			else{
				// The alert is shown first, and nextDisplayable follows once it is dismissed or
				// times out.
				display.setCurrent(alert,nextDisplayable);
				}
			
			}
		
		public void showLoadingForm()
		{

			form = new Form  ("");
			switchDisplayable(null, form);	

			Gauge gauge = null;
			// A download gets a determinate 0 to 100 gauge fed by setDownloadProgress; a local
			// load gets an indefinite running gauge.
			if(!themeStored)
			    gauge = new Gauge("Downloading",false , 100,Gauge.CONTINUOUS_IDLE);
			else
				gauge = new Gauge("",false , Gauge.INDEFINITE,Gauge.CONTINUOUS_RUNNING);
			
			gauge.setPreferredSize(230, 80);
			gauge.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
			
			String text = "";
			
			if(!themeStored)
				text = "Please wait until downloading is complete.";
			else
				text = "Loading....";
			
    		StringItem s = new StringItem(" ", text);
    		s.setLayout( Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
    		
    		
    		try {
    			iconItem = new ImageItem("", Image.createImage("/appicon.png"), Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER, "");
				
			} catch (IOException e) {
			}
			
    		
    		try{
    			
    			// If the icon failed to load, iconItem is null, the append throws, and the handler
    			// ends in showNoConnection.
    			form.append(iconItem);
    		}catch (Exception e) {
    			showNoConnection();
			}
    		
    		
    		form.append(s);
    		// With the icon appended, the gauge is the third item, at index 2, which is where
    		// setDownloadProgress looks for it.
    		form.append(gauge);

			
		}
		
		public void showNoConnection()
		{
			 Alert alert = new Alert("Style App",
						   "no internet connection found"  ,
					        null,
					        AlertType.WARNING);
					    // The alert never times out, but the program still ends about two seconds
					    // later whether or not it was dismissed.
					    alert.setTimeout(Alert.FOREVER);
				alert.addCommand(Alert.DISMISS_COMMAND);
			
			   switchDisplayable(alert, form);	
			   
			   try {
		             Thread.sleep(2000);
		          } catch (InterruptedException ie) {
		          }
			   this.notifyDestroyed();

		}
		
		
		public void setDownloadProgress(int percentage)
		{
			
			// Example: percentage 40 sets the gauge to 40 of 100 and its label to
			// "Downloading....(40%)".
			Gauge gauge = (Gauge)form.get(2);
			gauge.setValue(percentage);
			
			gauge.setLabel("Downloading...."+"("+ percentage +"%"+")");
			
		}
		
	    


} //end class
