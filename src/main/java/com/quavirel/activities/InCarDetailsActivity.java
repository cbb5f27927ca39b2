/*
 * Shows one parking space's prices, opening hours, details, payment types and a navigation button,
 * with layouts for mySpin or plain in-car use. onCreate picks the layout, wires the back button
 * and caches the views, then builds two tabs. It then loads the space named by the launching
 * intent and fills every section from it. The tabs are two views named "layoutHours" and
 * "layoutDetails", and only the active one is visible. A MirrorLink drive-mode event is subscribed
 * in onResume and dropped in onPause; while drive mode is on, tapping the phone row shows a notice
 * instead of dialling.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.quavirel.DataModel;
import com.quavirel.MySpinDialogs;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.StringUtils;
import com.quavirel.TabButton;
import com.quavirel.data.user.DefaultNavApp_;
import com.quavirel.engine.datasets.DGroup;
import com.quavirel.engine.datasets.DItem;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.MessageDialog;
import com.quavirel.incar.InCarUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen showing the hours, prices and details of one parking space, with layouts for mySpin and
 * MirrorLink drive mode. Each instance keeps its own tab lists.
 */
public class InCarDetailsActivity extends BaseInCarFragmentActivity implements
      OnClickListener
{
   private TabButton          btnHours;
   private TabButton          btnDetails;
   /**
    * View id names of the tab pages; handleTabButton resolves each to a view at runtime, so they
    * must match ids in both layouts.
    */
   private ArrayList<String>    mTabs = new ArrayList<String>();
   private ArrayList<TabButton> mTabButtons = new ArrayList<TabButton>();
   /**
    * Set only by processSpaceDetails; stays null if the intent has no usable id or the lookup
    * fails, and every setup step after that reads it.
    */
   private Space              mSpace;

   private TextView           mTitle;
   private TextView           mDistance;
   private ImageView          mIcon;
   private TextView           mTextAvailability;
   private View               mLayoutSpaces;
   private View               mBtnDestination;
   private FrameLayout        mBackBtn;

   @Override
   public void onClick(View v)
   {
      // Same tab switching as the listener built in setupTabs: show the page named by the button's
      // tag, then mark only the clicked button active.
      if (v instanceof TabButton)
      {
         TabButton clicked = (TabButton)v;
         handleTabButton((String)clicked.getTag());
         for(TabButton btn : mTabButtons)
         {
            if (btn == clicked)
            {
               btn.setActive(true);
            }
            else
            {
               btn.setActive(false);
            }
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // The mySpin layout must hold the same view ids as the plain one, since every lookup below
      // is shared.
      if (InCarUtils.isMySpinConnected())
         setContentView(R.layout.details_layout_incar_myspin);
      else
         setContentView(R.layout.details_layout_incar);
      
      mBackBtn = (FrameLayout)findViewById(R.id.in_car_back_btn);
      mBackBtn.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View arg0)
         {
            onBackPressed();
         }
      });

      // Order matters: views are cached before processSpaceDetails writes to them, and tabs are
      // set up first so the hours tab starts active.
      setupControlRefs();
      setupTabs();
      processSpaceDetails();

      // Swaps the phone row's click handler for the drive-mode notice; onResume repeats this check
      // in case the mode is on when the screen returns.
      if (InCarUtils.isMirrorLinkDriveModeEnabled())
      {
         formatForMirrorlinkDriveMode(true);
      }
   }

   public void onBackClick(View target)
   {
      super.onBackPressed();
   }

   public void onFeatureClick(View target)
   {
      // In drive mode these taps do nothing; otherwise the view's tag, set in setupCashTypeButtons
      // for payment icons, is shown as a toast.
      if (!InCarUtils.isMirrorLinkDriveModeEnabled())
      {
         String txt = (String)target.getTag();
         Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
      }
   }

   public void onPaymentClick(View target)
   {
      if (!InCarUtils.isMirrorLinkDriveModeEnabled())
      {
         String txt = (String)target.getTag();
         Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
      }
   }

   public void onPhoneClick(View v)
   {
      // Under mySpin the call goes through the SDK with the space title as the display name;
      // otherwise ACTION_DIAL only opens the dialer with the number filled in and does not place
      // the call.
      if (InCarUtils.isMySpinConnected())
      {
         try
         {
            MySpinServerSDK.sharedInstance().initiatePhoneCall(
                  mSpace.getTitle(), mSpace.getPhone());
         }
         catch (MySpinException e)
         {
            e.printStackTrace();
         }
      }
      else
      {
         Uri num = Uri.parse("tel:" + mSpace.getPhone());
         startActivity(new Intent(Intent.ACTION_DIAL, num));
      }
   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      // Runs after super.onDestroy on the whole root layout, so drawables built for this screen
      // are released with it.
      SharedUtils.unbindDrawables(findViewById(R.id.rootLayout));
      System.gc();
   }

   @Override
   protected void onResume()
   {
      super.onResume();
      if (InCarUtils.isMySpinConnected())
         InCarUtils.resumeMySpin();

      // Delivered on the main looper, so the handler may touch views; removed in onPause, so it
      // only fires while the screen is in the foreground.
      Events.MirrorLinkDriveModeChangedEvent.addOnLooper(mirrorlinkDriveModeChangedEventHandler,
            Looper.getMainLooper());

      if (InCarUtils.isMirrorLinkDriveModeEnabled())
         formatForMirrorlinkDriveMode(true);
   }

   @Override
   protected void onPause()
   {
      super.onPause();
      if (InCarUtils.isMySpinConnected())
         InCarUtils.pauseMySpin();

      Events.MirrorLinkDriveModeChangedEvent.remove(mirrorlinkDriveModeChangedEventHandler);
   }

   private IEventSubscriber<Boolean> mirrorlinkDriveModeChangedEventHandler = new IEventSubscriber<Boolean>()
   {
      @Override
      public void onEventTriggered(final Boolean driveModeEnabled)
      {
         formatForMirrorlinkDriveMode(driveModeEnabled);
      }

   };

   /**
    * Hides every tab page except the one whose name equals tag and makes that one visible; empty
    * names are skipped and views already hidden are left alone.
    */
   private void handleTabButton(String tag)
   {
      View currentActive = null;
      for(String item : mTabs)
      {
         if (StringUtils.IsEmpty(item)) continue;
         // Turns a name such as "layoutHours" into its R.id value by lookup in this package's
         // resources.
         View v = findViewById(getResources().getIdentifier(item, "id", getPackageName()));
         if (item.equals(tag))
         {
            currentActive = v;
            continue;
         }
         if (v.getVisibility() == View.GONE) continue;
         v.setVisibility(View.GONE);
      }

      if (currentActive.getVisibility() != View.VISIBLE)
         currentActive.setVisibility(View.VISIBLE);
   }

   private void processSpaceDetails()
   {
      Intent intent = getIntent();
      // The space is passed as an int extra "id", with -1 as the no-value default; if it is
      // missing, -1, or unknown to DataModel, the views keep their layout defaults.
      if (intent != null && intent.hasExtra("id"))
      {
         int id = intent.getIntExtra("id", -1);
         if (id != -1)
         {
            mSpace = DataModel.getSpace(id);
            if (mSpace == null) return;
           
            mTitle.setText(mSpace.getTitle());
            mDistance.setText(String.valueOf(mSpace.getDistance()));
            mIcon.setImageResource(SharedUtils.getResourceIdByName(mSpace
                  .getIcon().getName()));

            // setupHours runs before setupOpeningHours, and each inserts its block at index 0 of
            // the hours container, so opening hours end up above prices.
            setupHours();
            setupOpeningHours();
            setupDetails();
            setupCashTypeButtons();
            setupDirections();
         }
      }
   }

   private void setupCashTypeButtons()
   {
      // A cash type of 0 hides the whole payment row; otherwise all four icons are shown and the
      // unsupported ones are dimmed.
      if (mSpace.getCashType() == 0)
      {
         findViewById(R.id.layoutPayments).setVisibility(View.GONE);
         return;
      }

      ImageView imgPaymentCoins = (ImageView)findViewById(R.id.imgPaymentCoins);
      // Each icon's tag is the label for its type, read from the "ctype" string table under keys
      // "1", "2", "4" and "8"; onPaymentClick shows this tag as a toast.
      String tx = (String)((HashMap<String, String>)ResultSet
            .getsStringRefs().get("ctype")).get(String.valueOf(1));
      imgPaymentCoins.setTag(tx);
      // Alpha 102 of 255 leaves an unsupported method at about 40% opacity.
      if (!mSpace.hasCashTypeCoins()) imgPaymentCoins.setAlpha(102);

      ImageView imgPaymentNotes = (ImageView)findViewById(R.id.imgPaymentNotes);
      tx = (String)((HashMap<String, String>)ResultSet.getsStringRefs()
            .get("ctype")).get(String.valueOf(2));
      imgPaymentNotes.setTag(tx);
      if (!mSpace.hasCashTypeNotes()) imgPaymentNotes.setAlpha(102);

      ImageView imgPaymentCreditCard = (ImageView)findViewById(R.id.imgPaymentCreditCard);
      tx = (String)((HashMap<String, String>)ResultSet
            .getsStringRefs().get("ctype")).get(String.valueOf(4));
      imgPaymentCreditCard.setTag(tx);
      if (!mSpace.hasCashTypeCreditCards())
         imgPaymentCreditCard.setAlpha(102);

      ImageView imgPaymentMobile = (ImageView)findViewById(R.id.imgPaymentsMobile);
      tx = (String)((HashMap<String, String>)ResultSet.getsStringRefs()
            .get("ctype")).get(String.valueOf(8));
      imgPaymentMobile.setTag(tx);
      if (!mSpace.hasCashTypePayByMobile()) imgPaymentMobile.setAlpha(102);
   }

   private void setupControlRefs()
   {
      mTitle = (TextView)findViewById(R.id.txtTitle);
      mDistance = (TextView)findViewById(R.id.txtDistance);
      mIcon = (ImageView)findViewById(R.id.detailsIcon);
      mTextAvailability = (TextView)findViewById(R.id.txtAvailability);
      mLayoutSpaces = findViewById(R.id.layoutSpaces);
   }

   private void setupDirections()
   {
      if (mSpace == null) return;

      // The geo URI with 0,0 and a q of "lat,lng" asks a maps app to search for that point, e.g.
      // "geo:0,0?q=51.5,-0.12".
      final Intent getDirectionsIntent = new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:0,0?q=" + mSpace.getLatitude() + ","
                  + mSpace.getLongitude()));

      // The destination button stays in its layout state unless some installed app can handle the
      // geo intent.
      if(!SharedUtils.isIntentSupported(this, getDirectionsIntent))
         return;

      mBtnDestination = findViewById(R.id.btnDestination);
      mBtnDestination.setVisibility(View.VISIBLE);
      // On MirrorLink the intent is bound to the user's default navigation app package, so it
      // opens that app instead of showing a chooser.
      if(InCarUtils.isMirrorLinkConnected())
         if(DefaultNavApp_.getInstance_(getApplicationContext()).getDefaultNavApp() != null)
            if(DefaultNavApp_.getInstance_(getApplicationContext()).getDefaultNavApp().getNavAppPackageName() != null)
               getDirectionsIntent.setPackage(DefaultNavApp_.getInstance_(getApplicationContext()).getDefaultNavApp().getNavAppPackageName());

      mBtnDestination.setOnClickListener(new OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            // Under mySpin the geo intent is not used; navigation goes through the SDK, and each
            // non-zero capability state gets its own alert.
            if(InCarUtils.isMySpinConnected())
            {
               Location dest = new Location("com.quavirel");
               dest.setLatitude(mSpace.getLatitude());
               dest.setLongitude(mSpace.getLongitude());
               try
               {
                  // 0: navigation apps available, -1: no connection,
                  // -2: no navigation apps, -3: state unknown to this software version
                  int nState = MySpinServerSDK.sharedInstance().getNavigationCapabilityState();
                  switch(nState)
                  {
                     case 0:
                        MySpinServerSDK.sharedInstance().initiateNavigationByLocation(dest, mSpace.getTitle());
                        break;
                     case -2:
                        MySpinDialogs.createAlertDialog(InCarDetailsActivity.this, "Navigation", getString(R.string.noMirrorlinkNavApps)).show();
                        break;
                     case -1:
                        MySpinDialogs.createAlertDialog(InCarDetailsActivity.this, "Navigation", getString(R.string.no_connection) ).show();
                        break;
                     case -3:
                        MySpinDialogs.createAlertDialog(InCarDetailsActivity.this, "Navigation","Please update your software to use this feature" ).show();
                        break;
                  }
               }
               catch (MySpinException e)
               {
                  e.printStackTrace();
               }
            }
            else
            {
               // Outside mySpin, the intent starts only when a default navigation app with a
               // package name is set; otherwise a dialog asks the user to pick one.
               if(DefaultNavApp_.getInstance_(getApplicationContext()).getDefaultNavApp() != null
                     && DefaultNavApp_.getInstance_(getApplicationContext()).getDefaultNavApp().getNavAppPackageName() != null)
                  startActivity(getDirectionsIntent);
               else
               {
                  MessageDialog dialog = new MessageDialog();
                  dialog.setTitle(R.string.needNavigationApp);
                  dialog.setMessage(R.string.noMirrorlinkNavApps);
                  dialog.show();
               }
            }
         }
      });
   }

   @SuppressWarnings("boxing")
   private void setupDetails()
   {
      if (mSpace.getAddresses() != null)
      {
         // Each address line goes on its own line of the address text.
         String address = TextUtils.join("\n", mSpace.getAddresses());
         ((TextView)findViewById(R.id.txtAddress)).setText(address);
      }
      if (mSpace.getPhone() != null)
      {
         ((TextView)findViewById(R.id.txtPhone)).setText(mSpace.getPhone());
      }
      String spaces = String.valueOf(mSpace.getNum());
      // The spaces block is shown only when the count is positive.
      if (spaces != null && mSpace.getNum() > 0)
      {
         mLayoutSpaces.setVisibility(View.VISIBLE);

         if (mSpace.getRt() != null)
         {
            if (mSpace.getRt().getState() != 0)
            {
               @SuppressWarnings("unused")
               int state = mSpace.getRt().getState();
            }
            else if (mSpace.getRt().getAvail() != -1)
            {
               mTextAvailability.setText(String.valueOf(mSpace.getRt()
                     .getAvail()));
               mTextAvailability
                     .setTextColor(getResources().getColor(mSpace.getAvailabilityColorResourceId()));
               spaces = "/" + spaces;
            }
         }
         ((TextView)findViewById(R.id.txtSpaces)).setText(spaces);
      }

      String height = mSpace.getMaxHeight();
      if (height != null)
      {
         ((TextView)findViewById(R.id.txtHeight)).setText(height);
      }

      try
      {
         // The phone row is hidden when there is no number, or when mySpin is connected and
         // reports no phone-call capability; the SDK query can throw MySpinException.
         if (mSpace.getPhone() == null || SharedUtils.StringIsEmpty(mSpace.getPhone()) || 
             (InCarUtils.isMySpinConnected() && MySpinServerSDK.sharedInstance().hasPhoneCallCapability() == false))
            
         {
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
         }
      } catch (MySpinException e) {
         e.printStackTrace();
      }
   }

   private void setupOpeningHours()
   {
      DGroup prices = mSpace.getHours();
      if (prices == null) { return; }

      addHoursPricingContent(prices);

   }

   private void setupHours()
   {
      DGroup prices = mSpace.getPrices();
      addHoursPricingContent(prices);
   }

   /**
    * Builds one block for a group: a title row, then rows from the items, inserted at the top of
    * the hours container. Bold items are gathered as sub-header text joined by newlines, and each
    * run is flushed as one sub-header when a plain item follows or the loop ends.
    */
   private void addHoursPricingContent(DGroup group)
   {
      if (group != null)
      {
         LinearLayout container = new LinearLayout(this);
         container.setOrientation(LinearLayout.VERTICAL);
         container.addView(createDetailTitleItem(group.getName().toString()));

         StringBuilder content = new StringBuilder();
         if (group.getItems() != null)
         {
            for(int i = 0; i < group.getItems().length; i++)
            {
               DItem item = group.getDItem(i);
               // A plain item's text is split on "/": "Mon-Fri/08:00-18:00" gives 08:00-18:00 in
               // the first column and Mon-Fri in the second, while text with no slash fills only
               // the first column.
               String[] txt = item.getSpannable().toString().split("/");

               if (item.isBold())
               {
                  if (content.length() > 0)
                  {
                     content.append("\n");
                  }
                  content.append(txt[0]);
               }
               else
               {
                  if (content.length() > 0)
                  {
                     container.addView(createDetailSubHeaderItem(content
                           .toString()));
                     content = new StringBuilder();
                  }

                  if (txt.length > 1){
                     int nextIndex = i + 1;
                     // If the item after a two-part row is a subscript item, its text becomes that
                     // row's subscript, and i moves past it so it is not shown again.
                     DItem nextSubScript = group.getDItem(nextIndex);
                     if(nextSubScript != null && nextSubScript.isSubsript()){
                        container.addView(createDetailContentItem(txt[1], txt[0], nextSubScript.getSpannable().toString()));
                        i = nextIndex;
                     }
                     else container.addView(createDetailContentItem(txt[1], txt[0], null));
                  }
                  else if (txt[0].length() > 0){ container.addView(createDetailContentItem(txt[0], null, null));}
               }
            }
         }

         if (content.length() > 0)
         {
            container.addView(createDetailSubHeaderItem(content.toString()));
         }

         ViewGroup parent = (ViewGroup)findViewById(R.id.container_hours);
         parent.addView(container, 0);
      }

   }

   /**
    * Like the other create methods, it first inflates the plain layout, then inflates the mySpin
    * variant in its place when mySpin is connected; no parent is passed, so the caller adds the
    * view.
    */
   private View createDetailContentItem(final String oddText, final String evenText, final String optionalSubscript)
   {
      LayoutInflater inflater = LayoutInflater.from(this);
      View view = inflater.inflate(R.layout.detail_item_two_column_incar, null);
      if (InCarUtils.isMySpinConnected())
         view = inflater.inflate(R.layout.detail_item_two_column_incar_myspin, null);
      
      TextView odd = (TextView)view.findViewById(R.id.txt_detail_content);
      if (odd != null)
      {
         odd.setText(oddText.trim(), BufferType.NORMAL);
      }
      if (evenText != null)
      {
         TextView even = (TextView)view.findViewById(R.id.txt_detail_content_2);
         if (even != null)
         {
            even.setText(evenText.trim(), BufferType.NORMAL);
         }
      }
      if (optionalSubscript != null){
         TextView subScript = (TextView)view.findViewById(R.id.txt_detail_subscript);
         subScript.setVisibility(View.VISIBLE);
         if (subScript != null)
         {
            subScript.setText(optionalSubscript.trim());
         }
      }
      return view;
   }

   private View createDetailTitleItem(String title)
   {
      LayoutInflater inflater = LayoutInflater.from(this);
      View view = inflater.inflate(R.layout.detail_title_item_incar, null);
      if (InCarUtils.isMySpinConnected())
         view = inflater.inflate(R.layout.detail_title_item_incar_myspin, null);
      
      TextView odd = (TextView)view.findViewById(R.id.txt_detail_title);
      if (odd != null)
      {
         odd.setText(title);
      }
      return view;
   }

   private View createDetailSubHeaderItem(String title)
   {
      LayoutInflater inflater = LayoutInflater.from(this);
      View view = inflater.inflate(R.layout.detail_item_subheader_incar, null);
      if (InCarUtils.isMySpinConnected())
         view = inflater.inflate(R.layout.detail_item_subheader_incar_myspin, null);
      
      TextView odd = (TextView)view.findViewById(R.id.txt_detail_title);
      if (odd != null)
      {
         odd.setText(title);
      }
      return view;
   }

   private void setupTabs()
   {
      OnClickListener clkTab = new OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            String tag = (String)v.getTag();
            handleTabButton(tag);
            for(TabButton btn : mTabButtons)
            {
               if (btn == v)
               {
                  btn.setActive(true);
               }
               else
               {
                  btn.setActive(false);
               }
            }
         }
      };

      // The first tab opens active; because no click has run yet, which page starts visible
      // depends on the layout's own visibility settings.
      mTabs.add("layoutHours");
      mTabs.add("layoutDetails");

      btnHours = ((TabButton)findViewById(R.id.btnHours));
      btnHours.setTag("layoutHours");
      btnHours.setOnClickListener(clkTab);
      btnHours.setActive(true);
      mTabButtons.add(btnHours);

      btnDetails = ((TabButton)findViewById(R.id.btnDetails));
      btnDetails.setOnClickListener(clkTab);
      btnDetails.setTag("layoutDetails");
      mTabButtons.add(btnDetails);
   }

   private void formatForMirrorlinkDriveMode(final Boolean driveModeEnabled)
   {
      // Only the phone row changes with drive mode: while it is on, a tap shows a drive-mode
      // notice; when it is off, the tap again calls onPhoneClick.
      if (driveModeEnabled)
      {
         findViewById(R.id.layoutPhone).setOnClickListener(
               new OnClickListener()
               {
                  @Override
                  public void onClick(View view)
                  {
                    MessageDialog dialog = new MessageDialog();
                    dialog.setHasTitleHeader(false);
                    dialog.setMessage(R.string.featureDrive);
                    dialog.show();
                  }
               });
      }
      else
      {
         findViewById(R.id.layoutPhone).setOnClickListener(
               new OnClickListener()
               {
                  @Override
                  public void onClick(View view)
                  {
                     onPhoneClick(view);
                  }
               });
      }

   }

}
