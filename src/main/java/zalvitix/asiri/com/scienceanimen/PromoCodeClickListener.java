package zalvitix.asiri.com.scienceanimen;

import android.view.View;
import android.widget.EditText;

/** A click on the promo code field clears it, ready for a code to be typed. */
public class PromoCodeClickListener implements View.OnClickListener {
    private final EditText promoCode;

    public PromoCodeClickListener(MainActivity activity, EditText promoCode) {
        this.promoCode = promoCode;
    }

    @Override
    public void onClick(View v) {
        promoCode.setText("");
    }
}
