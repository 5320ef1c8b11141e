/*
 * Holds final references to the views of the adaptive icon shape settings layout, on top of
 * ViewDataBinding. A subclass resolves the views and passes them to the single constructor, which
 * copies each argument into the field at the same position. Binding behaviour itself lives in the
 * subclass; this class only stores the 52 views: six containers and controls, 44 radio buttons,
 * one grid and one title text.
 */
package iconshape.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * The fields are public and final, so callers read the views straight from the binding and each
 * reference is set exactly once, in the constructor.
 */
public abstract class AdaptiveIconBindingBase extends ViewDataBinding {
    /**
     * The ImageView used as the back control in the header.
     */
    public final ImageView backButton;
    public final FrameLayout contentFrame;
    public final LinearLayout enableIconShapeLayout;
    public final LinearLayout flowerShapeContainer;
    /**
     * The one SwitchCompat in the layout, taken from the icon_theme_masking view.
     */
    public final SwitchCompat iconThemeMaskingSwitch;
    public final LinearLayout previewIconsLayout;
    public final RadioButton shape1;
    public final RadioButton shape10;
    public final RadioButton shape11;
    public final RadioButton shape12;
    public final RadioButton shape13;
    public final RadioButton shape14;
    public final RadioButton shape15;
    public final RadioButton shape2;
    public final RadioButton shape3;
    public final RadioButton shape4;
    public final RadioButton shape5;
    public final RadioButton shape6;
    public final RadioButton shape7;
    public final RadioButton shape8;
    public final RadioButton shape9;
    public final RadioButton shapeAmber;
    public final RadioButton shapeCircle;
    public final RadioButton shapeFlower1;
    public final RadioButton shapeFlower10;
    public final RadioButton shapeFlower11;
    public final RadioButton shapeFlower12;
    public final RadioButton shapeFlower2;
    public final RadioButton shapeFlower3;
    public final RadioButton shapeFlower4;
    public final RadioButton shapeFlower5;
    public final RadioButton shapeFlower6;
    public final RadioButton shapeFlower7;
    public final RadioButton shapeFlower8;
    public final RadioButton shapeFlower9;
    /**
     * The GridLayout that holds the shape buttons, taken from the shape_group view.
     */
    public final GridLayout shapeGroup;
    public final RadioButton shapeHeart;
    public final RadioButton shapeHexagon;
    public final RadioButton shapeHive;
    public final RadioButton shapeLemon;
    public final RadioButton shapeNone;
    public final RadioButton shapeOctagon;
    /**
     * The only TextView field, a heading placed among the shape buttons.
     */
    public final TextView shapeOtherTitle;
    public final RadioButton shapeRoundPentagon;
    public final RadioButton shapeRoundRectangle;
    public final RadioButton shapeRoundedSquare;
    public final RadioButton shapeSquare;
    public final RadioButton shapeSquareSmallCorners;
    public final RadioButton shapeSquircle;
    public final RadioButton shapeStamp;
    public final RadioButton shapeStar;
    public final RadioButton shapeTeardrop;

    public AdaptiveIconBindingBase(Object obj, View view, ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, SwitchCompat switchCompat, LinearLayout linearLayout3, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8, RadioButton radioButton9, RadioButton radioButton10, RadioButton radioButton11, RadioButton radioButton12, RadioButton radioButton13, RadioButton radioButton14, RadioButton radioButton15, RadioButton radioButton16, RadioButton radioButton17, RadioButton radioButton18, RadioButton radioButton19, RadioButton radioButton20, RadioButton radioButton21, RadioButton radioButton22, RadioButton radioButton23, RadioButton radioButton24, RadioButton radioButton25, RadioButton radioButton26, RadioButton radioButton27, RadioButton radioButton28, RadioButton radioButton29, GridLayout gridLayout, RadioButton radioButton30, RadioButton radioButton31, RadioButton radioButton32, RadioButton radioButton33, RadioButton radioButton34, RadioButton radioButton35, TextView textView, RadioButton radioButton36, RadioButton radioButton37, RadioButton radioButton38, RadioButton radioButton39, RadioButton radioButton40, RadioButton radioButton41, RadioButton radioButton42, RadioButton radioButton43, RadioButton radioButton44) {
        // obj is the DataBindingComponent, passed as Object. The last argument, 0, tells
        // ViewDataBinding that this binding watches no observable fields, which is why the
        // subclass's onFieldChange always returns false.
        super(obj, view, 0);
        // Arguments are matched to fields only by position. The parameter names say nothing about
        // which view they hold, so reordering fields or parameters silently swaps views of the
        // same type.
        this.backButton = imageView;
        this.contentFrame = frameLayout;
        this.enableIconShapeLayout = linearLayout;
        this.flowerShapeContainer = linearLayout2;
        this.iconThemeMaskingSwitch = switchCompat;
        this.previewIconsLayout = linearLayout3;
        // The fields follow string sort order, not numeric order: radioButton through radioButton7
        // become shape1 and then shape10 to shape15. For example, radioButton2 is shape10, not
        // shape2.
        this.shape1 = radioButton;
        this.shape10 = radioButton2;
        this.shape11 = radioButton3;
        this.shape12 = radioButton4;
        this.shape13 = radioButton5;
        this.shape14 = radioButton6;
        this.shape15 = radioButton7;
        // The numeric order picks up again here, from shape2 (radioButton8) to shape9
        // (radioButton15).
        this.shape2 = radioButton8;
        this.shape3 = radioButton9;
        this.shape4 = radioButton10;
        this.shape5 = radioButton11;
        this.shape6 = radioButton12;
        this.shape7 = radioButton13;
        this.shape8 = radioButton14;
        this.shape9 = radioButton15;
        // shapeAmber and shapeCircle fall between shape9 and the flower buttons because of their
        // alphabetical position.
        this.shapeAmber = radioButton16;
        this.shapeCircle = radioButton17;
        // The flower buttons use the same string order as the shape buttons: shapeFlower1, then 10
        // to 12, then 2 to 9. So radioButton19 is shapeFlower10 and radioButton22 is shapeFlower2.
        this.shapeFlower1 = radioButton18;
        this.shapeFlower10 = radioButton19;
        this.shapeFlower11 = radioButton20;
        this.shapeFlower12 = radioButton21;
        this.shapeFlower2 = radioButton22;
        this.shapeFlower3 = radioButton23;
        this.shapeFlower4 = radioButton24;
        this.shapeFlower5 = radioButton25;
        this.shapeFlower6 = radioButton26;
        this.shapeFlower7 = radioButton27;
        this.shapeFlower8 = radioButton28;
        this.shapeFlower9 = radioButton29;
        // The grid sits between the last flower button and shapeHeart. The single GridLayout
        // parameter keeps that spot in the argument list, and the radio button numbering carries
        // on after it at radioButton30.
        this.shapeGroup = gridLayout;
        this.shapeHeart = radioButton30;
        this.shapeHexagon = radioButton31;
        this.shapeHive = radioButton32;
        this.shapeLemon = radioButton33;
        this.shapeNone = radioButton34;
        this.shapeOctagon = radioButton35;
        // The TextView parameter sits between shapeOctagon and shapeRoundPentagon. The radio
        // button numbering resumes at radioButton36 right after it.
        this.shapeOtherTitle = textView;
        this.shapeRoundPentagon = radioButton36;
        this.shapeRoundRectangle = radioButton37;
        this.shapeRoundedSquare = radioButton38;
        this.shapeSquare = radioButton39;
        this.shapeSquareSmallCorners = radioButton40;
        this.shapeSquircle = radioButton41;
        this.shapeStamp = radioButton42;
        // The last two arguments end the sort order with shapeStar and shapeTeardrop. That gives
        // 44 radio buttons in all, matching the count of RadioButton fields.
        this.shapeStar = radioButton43;
        this.shapeTeardrop = radioButton44;
    }
}
