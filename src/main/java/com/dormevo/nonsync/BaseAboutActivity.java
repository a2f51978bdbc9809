/*
 * Opens the URL from the CompanyIds.companyUrl string resource with an ACTION_VIEW intent, but
 * only when onClick receives a null view.
 */
package com.dormevo.nonsync;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import l2.CompanyIds;

public class BaseAboutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (v == null) {
			String url = getString(CompanyIds.companyUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}
}
