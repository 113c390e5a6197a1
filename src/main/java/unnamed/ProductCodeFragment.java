/*
 * Fragment with a product code input. It inflates its layout, attaches a key listener that is
 * handed this fragment, and prefills the field with the product code from the app configuration
 * when one is set.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class ProductCodeFragment extends Fragment {
	Button submitButton;
	private EditText productCodeField;

	public ProductCodeFragment(Button submitButton) {
		this.submitButton = submitButton;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutRes.wizard_variant, container, false);
		productCodeField = (EditText) v.findViewById(IdRes.productCodeTxt);
		productCodeField.setOnKeyListener(new ProductCodeEnterKeyListener(this));
		
		String s = AppConfig.getInstance().getProductCode();
		if (s != null) {
			productCodeField.setText(s);
		}
		return v;
	}

	/**
	 * Reads the field assigned in onCreateView, so call it only after the view has been created.
	 */
	public String getProductCode() {
		return productCodeField.getText().toString();
	}
}
