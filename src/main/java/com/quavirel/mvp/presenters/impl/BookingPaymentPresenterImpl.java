/*
 * Drives the payment step of a booking: it chooses between the user's default saved card and a
 * new-card form, and gates the progress button. Three flags record whether card number, expiry and
 * CVC have been stored. The set* methods raise them after writing each value into the pending
 * booking's payment card, and the validate* methods lower the matching flag when a check fails.
 * canProgress reads the flags together with the manager's existing-card setting. An analytics map
 * records the step, form errors and the card-saving choice.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.R;
import com.quavirel.booking.PendingBookingManager;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.PaymentCard;
import com.quavirel.mvp.presenters.BookingPaymentPresenter;
import com.quavirel.mvp.views.BookingPaymentsView;
import com.quavirel.network.api.users.users.responses.User;

import java.util.HashMap;
import java.util.Map;

public class BookingPaymentPresenterImpl implements BookingPaymentPresenter
{
private BookingPaymentsView mView;
/**
 * The same map instance is returned by getAnalyticsParams, so later puts are visible to any caller
 * holding it.
 */
private Map<String, Object> mAnalyticsParams;
private PendingBookingManager mPendingBookingManager;

/**
 * All three start false; only the set* methods set them true, and the validate* methods set them
 * false on a failed check.
 */
private boolean hasValidCardNum = false;
private boolean hasValidExpiry = false;
private boolean hasValidCvc = false;

public BookingPaymentPresenterImpl(BookingPaymentsView view)
{
  mView = view;
  // Reuses the manager for the current booking rather than making one; BookingPresenterImpl is
  // where newSingleInstance is called.
  mPendingBookingManager = PendingBookingManager.getExistingInstance();

  mAnalyticsParams = new HashMap<String, Object>();
  mAnalyticsParams.put("form_errors", "");
}


@Override
public boolean canProgress()
{
  // The button is blocked only when a new card is being entered and either the expiry is not valid
  // or the number and CVC are not both valid. With an existing card it is always allowed. Example:
  // existing card false, expiry true, number true, CVC false makes this true, so the button is
  // disabled and false is returned.
  final boolean shouldEnable = !mPendingBookingManager.isUsingExistingDefaultCard() && (!hasValidExpiry || !(hasValidCardNum & hasValidCvc));
  if (shouldEnable)
  {
	mView.disableProgressButton();
	return false;
  }
  mView.enableProgressButton();
  return true;
}


@Override
public Map<String, Object> getAnalyticsParams()
{
  return mAnalyticsParams;
}


@Override
public void setSaveCardDetails(boolean setSave)
{
  mAnalyticsParams.put("store_card", setSave);
  mPendingBookingManager.setSaveCardDetails(setSave);
}


@Override
public void configureForm()
{
  mView.hideAllErrors();
  // With an existing default card chosen, the saved-card layout is tried first; if setupSavedCard
  // returns false, the new-card form below is used instead.
  if (mPendingBookingManager.isUsingExistingDefaultCard())
  {
	if (setupSavedCard())
	{
	  return;
	}
  }

  mView.showNewCardLayout();

  // Reaching this line means the new-card form is in use, so the existing-card setting is cleared
  // even if it was set.
  mPendingBookingManager.setUsingExistingCard(false);

  // The switch-back button is offered only when the user has at least one card.
  if (doesUserHaveSavedCard(UserManager.getManager().getUser()))
  {
	mView.showUseSavedCardButton();
  }
  else
  {
	mView.hideUseSavedCardButton();
  }
  mAnalyticsParams.put("step", "an_10");
}


/**
 * A null user, a null card array and an empty array all count as having no saved card.
 */
private boolean doesUserHaveSavedCard(final User iUser)
{
  //We need to know if the user can use a saved card
  return iUser != null && iUser.cards != null && iUser.cards.length > 0;
}


/**
 * Returns true once it has set a layout: the default card's details, or the new-card form for a
 * default card with no type. Returns false when the user has no cards or none is marked default.
 */
private boolean setupSavedCard()
{
  //return true if all is well
  //return false if we shouldn't be using a saved card
  User user = UserManager.getManager().getUser();
  if (doesUserHaveSavedCard(user))
  {
	mAnalyticsParams.put("step", "an_8");
	mAnalyticsParams.put("store_card", false);
	//Find default card
	User.Card defaultCard = null;
	// The first card marked default wins; any later ones are ignored.
	for (int i = 0; i < user.cards.length; ++i)
	{
	  User.Card card = user.cards[i];
	  if (card.isDefault)
	  {
		defaultCard = card;
		break;
	  }
	}
	if (defaultCard != null)
	{
	  // A default card with no type gets the new-card form, and true is returned so configureForm
	  // returns early.
	  if (defaultCard.type == null)
	  {
		mView.showNewCardLayout();
		mPendingBookingManager.setUsingExistingCard(false);
		return true;
	  }
	  //There is a default card alright
	  //Setup the view, fill it full of our card info
	  switch (defaultCard.type.toLowerCase())
	  {
		case "visa":
		  mView.setExistingCardTypeWithResId(R.drawable.visa_logo);
		  break;
		case "amex":
		  mView.setExistingCardTypeWithResId(R.drawable.amex_logo);
		  break;
		case "mastercard":
		  mView.setExistingCardTypeWithResId(R.drawable.mastercard_logo);
		  break;
		default:
		  break;
	  }
	  // lastDigits 1234 gives "Ending in: 1234"; the expiry is the month and the year joined by a
	  // slash.
	  mView.setExsitingCardLast4("Ending in: " + defaultCard.lastDigits);
	  mView.setExistingCardExpiryDate("Expires: " + defaultCard.expiryMonth + "/" + defaultCard.expiryYear);
	  mPendingBookingManager.setUsingExistingCard(true);
	  mPendingBookingManager.setExistingCard(defaultCard);
	  mView.showExistingCardLayout();

	  return true;
	}
  }
  return false;
}


@Override
public void useNewCardInsteadOfExisting()
{
  mView.showNewCardLayout();
  mAnalyticsParams.put("step", "an_10");
  mPendingBookingManager.setUsingExistingCard(false);
  mView.showUseSavedCardButton();
}


@Override
public void useSavedCard()
{
  // Runs the same lookup as configureForm; its boolean result is not used here.
  setupSavedCard();
}


//Real-time validation, check card num and act accordingly
@Override
public boolean validateCardNumber(CharSequence cardNum)
{
  // On success only canProgress reruns, and setCardNumber raises the flag later. On failure the
  // flag drops and the button is disabled directly.
  final boolean isValid = PaymentCard.validateNumber(cardNum.toString());
  if (isValid)
  {
	canProgress();
	return true;
  }
  else
  {
	mView.disableProgressButton();
	hasValidCardNum = false;
	return false;
  }
}


@Override
public boolean validateExpiryDate(CharSequence expiryDate)
{
  final boolean isValid = PaymentCard.validateExpiryDate(expiryDate.toString());
  if (isValid)
  {
	canProgress();
	return true;
  }
  else
  {
	mView.disableProgressButton();
	hasValidExpiry = false;
	return false;
  }
}


@Override
public boolean validateCvc(CharSequence cardNum, CharSequence securityCode)
{
  // The card number is passed along with the code to the CVC check.
  final boolean isValid = PaymentCard.validateCVC(cardNum.toString(), securityCode.toString());
  if (isValid)
  {
	canProgress();
	return true;
  }
  else
  {
	mView.disableProgressButton();
	hasValidCvc = false;
	return false;
  }
}


@Override
public void deriveCardType(String cardNum)
{
  final String cardType = PaymentCard.getType(cardNum);
  if (cardType == null)
  {
	// -1 is the value sent when no type is found and for any type outside the three matched below.
	mView.showCardTypeLogo(-1);
  }
  else
  {
	// Matched case-sensitively against the names PaymentCard.getType returns, unlike the lowercase
	// match in setupSavedCard.
	switch (cardType)
	{
	  case "Visa":
		mView.showCardTypeLogo(R.drawable.visa_logo);
		break;
	  case "MasterCard":
		mView.showCardTypeLogo(R.drawable.mastercard_logo);
		break;
	  case "American Express":
		mView.showCardTypeLogo(R.drawable.amex_logo);
		break;
	  default:
		mView.showCardTypeLogo(-1);
		break;
	}
  }
}


@Override
public void setCardNumber(CharSequence cardNum)
{
  mPendingBookingManager.getBooking().getPaymentCard().setCardNumber(cardNum.toString());
  // The flag is raised only after the value is stored, and then canProgress updates the button.
  hasValidCardNum = true;
  canProgress();
}


@Override
public void setExpiryDate(CharSequence expiryDate)
{
  mPendingBookingManager.getBooking().getPaymentCard().setExpiryDate(expiryDate.toString());
  hasValidExpiry = true;
  canProgress();
}


@Override
public void setSecurityCode(CharSequence securtiyCode)
{
  // parseInt throws NumberFormatException on empty or non-digit text before the card or flag
  // changes; leading zeros are lost, so "012" is stored as 12.
  Integer code = Integer.parseInt(securtiyCode.toString());
  PaymentCard card = mPendingBookingManager.getBooking().getPaymentCard();
  card.setCvc(code);
  hasValidCvc = true;
  canProgress();
}

}
