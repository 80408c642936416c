package Main;

final class DetailThread extends Thread {
	private final PlayVideoListener listener;

	DetailThread(PlayVideoListener listener) {
		this.listener = listener;
		
	}

	public final void run() 
	{
		new VideoPlayerScreen(PlayVideoListener.getItem(listener).videoUrl, App.midlet.SubDetailsViewImage, PlayVideoListener.getItem(listener).videoTitle);
	}
}
