/*
 * Records a downloaded default poll image on its poll and picks which image stands for the virtual
 * amount. It then sets the default-image ready bit and asks PollManager to recheck whether the
 * poll is complete.
 */
package com.melvezo;

final class DefaultImageCallback implements ImageCallback {
	final Poll poll;

	DefaultImageCallback(Poll poll) {
		this.poll = poll;
	}
	@Override
	public void onImageReady(String keyName, String imagePath) {
		poll.images.pollImageSource = imagePath;
		poll.images.pollImageUrl = keyName;
		// A key equal to the poll's currency image key means the downloaded file is the currency
		// image itself. Any other key, null included, falls back to the app currency's image.
		boolean isVirtualAsset = (keyName != null && keyName.equals(poll.currencyImageKey)) ? false : true;
		AppCurrency currency = PollManager.appInfo.getCurrency(PollManager.currencyId);
		if (isVirtualAsset) poll.images.virtualAmountImageUrl = currency.image;
		else poll.images.virtualAmountImageUrl = poll.currencyImage;
		// The source is the string NETWORK when the app currency image is used, and the local path
		// otherwise.
		poll.images.virtualAmountImageSource = isVirtualAsset ? "NETWORK" : imagePath;
		// OR-ing keeps bits already set by other callbacks, such as the reward image bit.
		poll.readyFlags |= PollFlag.PJPollDefaultImageReady.getValue();
		PollManager.checkPollReady(poll);
	}
}
