/*
 * Fragment activity base that also takes view clicks; subclasses supply onClick.
 */
package com.dormevo.finance.library;

import android.view.View;

public abstract class BasePeriodListActivity extends BaseFragmentActivity
		implements View.OnClickListener {

}
