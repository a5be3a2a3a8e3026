/*
 * Confirms the add-service dialog on MySettingActivity by reading a price and a description from
 * its two fields. When the description is not blank, it appends a new PersonalSetup to the
 * activity's selectedServices, refreshes the service list and closes the dialog.
 */
package com.meldevex.woban.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.PersonalSetup;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

final class AddServiceClickListener
  implements View.OnClickListener
{
  private final EditText contentEdit;
  /**
   * Name, image and id of the service type picked before the dialog opened; each new entry gets a
   * copy of them.
   */
  private final String demandId;
  private final String demandImg;
  private final String demandName;
  private final EditText priceEdit;
  final MySettingActivity activity;
  AddServiceClickListener(MySettingActivity cfMySettingActivity, EditText paramEditText1, EditText paramEditText2, String paramString1, String paramString2, String paramString3)
  {
    this.activity = cfMySettingActivity;
    this.priceEdit = paramEditText1;
    this.contentEdit = paramEditText2;
    this.demandName = paramString1;
    this.demandImg = paramString2;
    this.demandId = paramString3;
  }
  
  public void onClick(View paramView)
  {
    String str1 = priceEdit.getText().toString();
    // A blank price is stored as "0" rather than rejected.
    if (ToastUtils.isBlank(str1) )
    {
    	str1="0";
    }
    String str2 = contentEdit.getText().toString().trim();
    // Only the description is required. When it is blank, the toast appears and the dialog stays
    // open so the user can correct it.
    if (ToastUtils.isBlank(str2))
    {
    	ToastUtils.showToast(activity.context,ResourceUtils.getString(activity.context, R.string.MySettingActivity_describe_empty), Toast.LENGTH_SHORT);
    }
    else
    {
      PersonalSetup localPersonalSetup = new PersonalSetup();
      localPersonalSetup.demandName = demandName;
      localPersonalSetup.demandImg = demandImg;
      localPersonalSetup.price = str1;
      // The stored content is the untrimmed text, so " tidy up " keeps its spaces even though the
      // blank check used the trimmed value.
      localPersonalSetup.content = contentEdit.getText().toString();
      localPersonalSetup.demandId = demandId;
      activity.selectedServices.add(localPersonalSetup);
	  // There is now at least one entry, so the list is shown and the placeholder text is hidden.
	  activity.serviceListView.setVisibility(View.VISIBLE);
      activity.showTextView.setVisibility(View.GONE);
      activity.serviceListAdapter.setItems(activity.selectedServices);
      activity.dialog.cancel();
    }
  }
}
