package Main;

import unnamed.Image2;

/**
 * One row of a server list (ListViewImage, ViewAllListSub, InboxCategory, InboxListViewText).
 * ViewResponseHandler sets the reply's values and calls prepare(), which derives the fields the
 * list screens, SubscriptionItemView and the row actions read.
 */
public final class ListItem
{
    /** Values from the reply. */
    public String mainTitleAr = "", mainTitleEn = "", nextTagId = "", sequence = "";
    public String messageId = "", itemId = "", imageId = "";
    public String titleAr = "", titleEn = "", textAr = "", textEn = "";
    public String isSub = "", isGroup = "", isRead = "";
    public boolean highlighted;
    public Image2 icon;

    /** Shown values, set by prepare(). */
    public String title = "", name = "", label = "", serviceName = "";
    public String subscribed = "", canToggle = "";
    public boolean checked, pending;
    public Image2 image;

    /** The last part of the subscription request made from this row. */
    public String shortCode = "";

    /** Loads the row image from url on its own thread. */
    public void loadImage(String url)
    {
        new ImageLoadThread(this, url).start();
    }

    public void prepare()
    {
        if (App.language == 2)
        {
            title = titleEn;
            name = textEn;
        } else
        {
            title = titleAr;
            name = textAr;
        }
        label = title;
        shortCode = itemId.equals("") ? messageId : itemId;
        // IsSub "1" = subscribed; IsGroup "0" = a single service that toggles on and off
        subscribed = isSub;
        canToggle = isGroup;
        // subscription rows name their service
        serviceName = isSub.equals("") && isGroup.equals("") ? "" : title;
        checked = pending = highlighted;
        if (icon != null)
            image = icon;
    }
}
