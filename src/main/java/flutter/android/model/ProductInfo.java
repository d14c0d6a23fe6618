/*
 * Plain holder for one billing product: its name, quantity, id, the billing library's SkuDetails,
 * a purchase token and a purchased flag. The two purchase callbacks have empty bodies, so calling
 * them changes no state.
 */
package flutter.android.model;

import com.android.billingclient.api.SkuDetails;

public class ProductInfo {
	private String productName;
	private int quantity;
	/**
	 * Starts false and changes only through setPurchased.
	 */
	private boolean purchased = false;
	private String productId;
	/**
	 * SkuDetails comes from the Play billing library and is stored as given; this class never
	 * reads its contents.
	 */
	private SkuDetails details;
	private String purchaseToken;

	public String getProductName () {
		return productName;
	}
	public int getQuantity () {
		return quantity;
	}
	public boolean isPurchased () {
		return purchased;
	}
	public String getProductId () {
		return productId;
	}
	public SkuDetails getDetails () {
		return details;
	}
	public String getPurchaseToken () {
		return purchaseToken;
	}
	public void setProductName (String productName) {
		this.productName = productName;
	}
	public void setQuantity (int quantity) {
		this.quantity = quantity;
	}
	/**
	 * Both callbacks ignore their string argument and leave every field unchanged.
	 */
	public void onPurchaseError (String info) {
	}
	public void onPurchaseUpdate (String text) {

	}
	public void setPurchased (boolean purchased) {
		this.purchased = purchased;
	}
	public void setProductId (String productId) {
		this.productId = productId;
	}
	public void setDetails (SkuDetails details) {
		this.details = details;
	}
	public void setPurchaseToken (String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}
}
