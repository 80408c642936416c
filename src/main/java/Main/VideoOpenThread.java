/*
 * Builds a VideoPlayerScreen from the listener's item title and URL on its own thread, passing
 * App.midlet.detailsScreen.
 */
package Main;

final class VideoOpenThread extends Thread {
	private final PlayVideoListener listener;

	VideoOpenThread(PlayVideoListener listener) {
		this.listener = listener;
		
	}

	public final void run() 
	{
		new VideoPlayerScreen(PlayVideoListener.getItem(listener).videoTitle, App.midlet.detailsScreen, PlayVideoListener.getItem(listener).videoUrl);
	}
}
