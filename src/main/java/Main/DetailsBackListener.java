/*
 * Runs each time the details screen is shown and reinstalls its back command, so the back key
 * reaches DetailsScreen.actionPerformed.
 */
package Main;

import unnamed.CommandListener2;
import unnamed.Event;

final class DetailsBackListener implements CommandListener2 {
  private final DetailsScreen detailsScreen;

  DetailsBackListener(DetailsScreen detailsScreen) {
      this.detailsScreen = detailsScreen;
  }

  public final void actionPerformed(Event event) {
      detailsScreen.setBackCommand(detailsScreen.backCommand);
  }
}
