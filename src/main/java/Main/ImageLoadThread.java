/*
 * Downloads one image on a background thread and stores it on the list item. If the download
 * returns null or an exception is thrown, the shared "checkon" image is set instead, so the item
 * gets an image either way.
 */
package Main;

import unnamed.Image2;
import unnamed.ServerClient;

final class ImageLoadThread extends Thread{
	
	private final ListItem item;
	private final String url;
	
	ImageLoadThread(final ListItem item, final String url){
		this.item=item;
		this.url=url;
	}
	
	 public final void run() {
		 try{
			 byte image[]=null;
			 // one download; with no data the fallback image below is set
			 image=ServerClient.downloadBytes(url);
			 if (image!=null) {
			      item.image = Image2.create(image, 0, image.length);
			      return;
			 }
		  	
		 item.image = MTNSTYLE.resources.getImage("checkon");
		 return;
		 }catch (final Exception e) {
			item.image = MTNSTYLE.resources.getImage("checkon");
			return;
		}
     }
}
