package Main;

final class DetailThread extends Thread {
	private final PlayVideoListener listener;

	DetailThread(PlayVideoListener listener) {
		this.listener = listener;
		
	}

	public final void run() 
	{
		new VideoPlayerScreen(PlayVideoListener.getItem(listener).videoTitle, App.midlet.SubDetailsViewImage, PlayVideoListener.getItem(listener).videoUrl);
	}
}
