package ui;

/**
 * The layouts, views and numbers of the shared dialogs.
 */
public final class R {

    public static final class layout {
        public static final int dialog_list = com.dormevo.lite.tvlexpense.R.layout.dialog_list;
        public static final int dialog_list_item = com.dormevo.lite.tvlexpense.R.layout.dialog_list_item;
        public static final int dialog_input = com.dormevo.lite.tvlexpense.R.layout.dialog_input;
        public static final int dialog_email = com.dormevo.lite.tvlexpense.R.layout.dialog_email;
    }

    public static final class id {
        public static final int list_view = com.dormevo.lite.tvlexpense.R.id.list_view;
        public static final int item_text = com.dormevo.lite.tvlexpense.R.id.item_text;
        public static final int text_input_layout = com.dormevo.lite.tvlexpense.R.id.text_input_layout;
        public static final int edit_text = com.dormevo.lite.tvlexpense.R.id.edit_text;
    }

    public static final class integer {
        public static final int max_input_length = com.dormevo.lite.tvlexpense.R.integer.max_input_length;
    }
}
