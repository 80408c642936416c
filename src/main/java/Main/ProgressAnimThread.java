/*
 * Animates the owner's action button until resultShown becomes true, cycling through icons cut
 * from animationImage. The button is disabled while the animation runs, then re-enabled with the
 * full image.
 */
package Main;

final class ProgressAnimThread extends Thread{
	private final SubmitListener listener;
	ProgressAnimThread(final SubmitListener listener){
		this.listener=listener;
	}
	public final void run(){
		SubmitListener.getOwner(listener).resultShown=false;
		SubmitListener.getOwner(listener).actionButton.setEnabled(false);
		int index = 0;
		// cycle the button image until the result is shown
		while (!SubmitListener.getOwner(listener).resultShown) {
			index++;
			// index runs from 1 to 10, so the offsets go 36, 72, … 360, and offset 0 is not used
			// during the loop.
			if(index==11)index=1;
			SubmitListener.getOwner(listener).actionButton.setIcon(SubmitListener.getOwner(listener).animationImage.getSubimage(index*36));
		}
		SubmitListener.getOwner(listener).actionButton.setEnabled(true);
 		SubmitListener.getOwner(listener).actionButton.setIcon(SubmitListener.getOwner(listener).animationImage);
	}
}
