package Main;

/**
 * One item of a details reply (DetailsViewImage / DetailsViewText), as ViewResponseHandler fills
 * it and DetailsScreen and its listeners read it.
 */
public final class ContentItem
{
    /** NextTagID and Sequence: the first two parts of every request about this item. */
    public String nextTagId = "", sequence = "";

    /** MessageId. */
    public String itemId = "";

    /** NextId / PreviousId: the items a left / right swipe asks for. */
    public String nextId = "", previousId = "";

    /** ImgUrl and the ImageId of each image; thumbIds are the ImgIdThumb values. */
    public String imageBaseUrl = "";
    public String imageNames[] = new String[0], thumbIds[] = new String[0];

    /** PurchaseValue: not empty while the item is locked until bought. */
    public String purchaseCode = "";

    /** PurchaseValuenumber and SubRate. */
    public String price = "", subscriptionPrice = "";

    /** ViewType: "pp", "vp" or "vv". */
    public String accessType = "";

    /** SubscribeEnglish ("Subscribe", "Unsubscribe" or "") and SubscribeValue ("ss" or "uu"). */
    public String subscriptionAction = "", subscriptionCode = "";

    public String titleEn = "", titleAr = "";

    /** TextEn / TextAr. */
    public String descriptionEn = "", descriptionAr = "";

    /** The purchase text and the category title, in the current language. */
    public String name = "", serviceName = "";

    /** Media of the item; no reply fills them, so the media buttons stay hidden. */
    public String musicUrl = "", mediaTitle = "", videoUrl = "", videoTitle = "";
}
