/*
 * Abstract holder for a panel of 3 image buttons, 10 buttons and 20 text views, each kept in a
 * public final field. A subclass looks the views up and passes them to the constructor, which
 * stores them without checks. The super call registers no observable fields, so nothing in this
 * class reacts to data changes.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    /**
     * Row fields come in first, second and third sets: an image button here, then a label, a text
     * and a value declared further down.
     */
    public final ImageButton firstRowButton;
    public final ImageButton secondRowButton;
    public final ImageButton thirdRowButton;
    /**
     * Group fields are numbered first to fifth within two groups. The declarations mix them, and
     * the constructor parameters follow that same mixed order.
     */
    public final Button firstGroupFirstButton;
    public final Button secondGroupFirstButton;
    public final TextView firstRowLabel;
    public final TextView firstRowText;
    public final TextView secondRowLabel;
    public final TextView secondRowText;
    public final TextView thirdRowLabel;
    public final TextView thirdRowText;
    public final TextView firstGroupFirstText;
    public final TextView secondGroupFifthText;
    public final TextView firstGroupThirdText;
    public final TextView firstGroupFifthText;
    public final TextView secondGroupSecondText;
    public final TextView secondGroupFirstText;
    public final TextView headerText;
    public final TextView firstGroupSecondText;
    public final TextView firstGroupFourthText;
    public final Button firstGroupThirdButton;
    public final Button secondGroupThirdButton;
    public final Button firstGroupFifthButton;
    public final Button secondGroupFifthButton;
    public final TextView firstRowValue;
    public final TextView secondRowValue;
    public final TextView thirdRowValue;
    public final TextView secondGroupFourthText;
    public final TextView secondGroupThirdText;
    public final Button firstGroupSecondButton;
    public final Button secondGroupSecondButton;
    public final Button firstGroupFourthButton;
    public final Button secondGroupFourthButton;

    /**
     * Parameters are stored exactly as passed, nulls included. Many neighbouring parameters share
     * a type, so swapping two arguments in a subclass still compiles but puts the wrong view into
     * a field.
     */
    public ButtonPanelBinding(View root, ImageButton firstRowButton, ImageButton secondRowButton, ImageButton thirdRowButton, Button firstGroupFirstButton, Button secondGroupFirstButton, TextView firstRowLabel, TextView firstRowText, TextView secondRowLabel, TextView secondRowText, TextView thirdRowLabel, TextView thirdRowText, TextView firstGroupFirstText, TextView secondGroupFifthText, TextView firstGroupThirdText, TextView firstGroupFifthText, TextView secondGroupSecondText, TextView secondGroupFirstText, TextView headerText, TextView firstGroupSecondText, TextView firstGroupFourthText, Button firstGroupThirdButton, Button secondGroupThirdButton, Button firstGroupFifthButton, Button secondGroupFifthButton, TextView firstRowValue, TextView secondRowValue, TextView thirdRowValue, TextView secondGroupFourthText, TextView secondGroupThirdText, Button firstGroupSecondButton, Button secondGroupSecondButton, Button firstGroupFourthButton, Button secondGroupFourthButton) {
        // A null binding component and a local field count of 0 tell ViewDataBinding there are no
        // observable fields to track.
        super(null, root, 0);
        // Each field is final, so this constructor is the only place it can be set.
        this.firstRowButton = firstRowButton;
        this.secondRowButton = secondRowButton;
        this.thirdRowButton = thirdRowButton;
        this.firstGroupFirstButton = firstGroupFirstButton;
        this.secondGroupFirstButton = secondGroupFirstButton;
        this.firstRowLabel = firstRowLabel;
        this.firstRowText = firstRowText;
        this.secondRowLabel = secondRowLabel;
        this.secondRowText = secondRowText;
        this.thirdRowLabel = thirdRowLabel;
        this.thirdRowText = thirdRowText;
        this.firstGroupFirstText = firstGroupFirstText;
        this.secondGroupFifthText = secondGroupFifthText;
        this.firstGroupThirdText = firstGroupThirdText;
        this.firstGroupFifthText = firstGroupFifthText;
        this.secondGroupSecondText = secondGroupSecondText;
        this.secondGroupFirstText = secondGroupFirstText;
        this.headerText = headerText;
        this.firstGroupSecondText = firstGroupSecondText;
        this.firstGroupFourthText = firstGroupFourthText;
        this.firstGroupThirdButton = firstGroupThirdButton;
        this.secondGroupThirdButton = secondGroupThirdButton;
        this.firstGroupFifthButton = firstGroupFifthButton;
        this.secondGroupFifthButton = secondGroupFifthButton;
        this.firstRowValue = firstRowValue;
        this.secondRowValue = secondRowValue;
        this.thirdRowValue = thirdRowValue;
        this.secondGroupFourthText = secondGroupFourthText;
        this.secondGroupThirdText = secondGroupThirdText;
        this.firstGroupSecondButton = firstGroupSecondButton;
        this.secondGroupSecondButton = secondGroupSecondButton;
        this.firstGroupFourthButton = firstGroupFourthButton;
        this.secondGroupFourthButton = secondGroupFourthButton;
    }

    /**
     * Constant 0, with the same name and value as in the other abstract bindings here.
     */
    public static final int sNoneFlag = 0;

}
