/*
 * Sizes Android views to fit their text, and derives layout sizes from the screen's physical
 * diagonal. fitViewHeight branches on the view's class, measures its multiline text with
 * StringUtils and sets the height, holding text fields to at least getTextBoxMinHeight.
 * positionItemTop measures the same way to place an item's bottom edge. getScreenDiagonal feeds
 * getScreenSizeClass, whose "P" or "T" result picks row heights, minimum field height and text
 * sizes.
 */
package shoutcast.b4a;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;

import b4a.example.dateutils;

import com.wrapp.floatlabelededittext.FloatLabeledEditText;

public class share {
	private static share mostCurrent = new share();
	public Common common = null;
	/**
	 * A code module has no instance object to hand out, so asking for one always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	public static String fitViewHeight(final BA ba, Object view) throws Exception {
		StringUtils su = new StringUtils();
	    int minHeight=getTextBoxMinHeight(ba);
	    // The checks run from the most specific class down. CheckBox and Button both extend
	    // TextView, and CheckBox also extends Button, so testing Button or TextView earlier would
	    // send those views to the wrong branch.
	    if (view instanceof CheckBox) {
	      CompoundButtonWrapper.CheckBoxWrapper chk=(CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),(CheckBox)view);
	      //measure the text with a temporary label of the same style, placed in the check box's parent
	      LabelWrapper lbl1=new LabelWrapper();
	      lbl1.Initialize(ba,"LbHeigh");
	      ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) chk.getParent())).AddView(lbl1.getObject(),chk.getLeft(),chk.getTop(),chk.getWidth()-Common.DipToCurrent(50),chk.getHeight());
	      lbl1.setText(BA.ObjectToCharSequence(chk.getText()));
	      lbl1.setTextSize(chk.getTextSize());
	      lbl1.setTypeface(chk.getTypeface());
	      lbl1.setPadding(chk.getPadding());
	      // The label already carries the check box's text, size, typeface and padding, so its
	      // measured height matches that text's layout. The label is removed once the check box
	      // has copied the height.
	      lbl1.setHeight(su.MeasureMultilineTextHeight(lbl1.getObject(),BA.ObjectToCharSequence(lbl1.getText())));
	      chk.setHeight(lbl1.getHeight());
	      lbl1.RemoveView();
	    } else if (view instanceof FloatLabeledEditText) {
	     FloatLabeledEditTextWrapper lvt=(FloatLabeledEditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new FloatLabeledEditTextWrapper(),(FloatLabeledEditText)view);
	      EditTextWrapper et=lvt.getEditText();
	      // Indices 1 and 3 are the top and bottom padding, added because the measure covers only
	      // the text. With a 50dip minimum, a 24 text height plus 16 padding gives 40, which is
	      // raised to 50. A 60 text height plus 16 gives 76, which is kept.
	      int bordr_h=et.getPadding()[1]+et.getPadding()[3];
	      int h1=bordr_h+su.MeasureMultilineTextHeight(et.getObject(),BA.ObjectToCharSequence(et.getText()));
	      if ( h1<minHeight) {
	        lvt.setHeight(minHeight);
	      } else {
	        lvt.setHeight(h1);
	      }
	    } else if (view instanceof EditText) {
	      EditTextWrapper et=(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText)view);
	      int bordr_h=et.getPadding()[1]+et.getPadding()[3];
	      int h1=bordr_h+su.MeasureMultilineTextHeight(et.getObject(),BA.ObjectToCharSequence(et.getText()));
	      if (h1<minHeight) {
	        et.setHeight(minHeight);
	      } else {
	        et.setHeight(h1);
	      }
	    } else if (view instanceof Button) {
	      ButtonWrapper et=(ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),(Button)view);
	      // Buttons get no minimum height; instead 6dip above and 6dip below are added to the text
	      // height.
	      et.setHeight(su.MeasureMultilineTextHeight(et.getObject(),BA.ObjectToCharSequence(et.getText()))+Common.DipToCurrent((6+6)));
	    } else if (view instanceof TextView) {
	      LabelWrapper lbl=(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)view);
	      // Plain labels take exactly the measured text height, with no padding or minimum added.
	      lbl.setHeight(su.MeasureMultilineTextHeight(lbl.getObject(),BA.ObjectToCharSequence(lbl.getText())));
	    } else {
	      LabelWrapper lbl=(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)view);
	      lbl.setHeight(su.MeasureMultilineTextHeight(lbl.getObject(),BA.ObjectToCharSequence(lbl.getText())));
	    }
		return "";
		}
	//sets the item's bottom to the end of its text field's text, measuring a placeholder when the field is empty
	public static String positionItemTop(final BA ba, cft item) throws Exception {
		StringUtils su = new StringUtils();
		  EditTextWrapper ed=(EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText)item._edittext.getObject());
		  int crnt_bot=0;
		  int bordr_h=ed.getPadding()[1]+ed.getPadding()[3];
		  String tt="";
		  // A blank or whitespace-only field is measured with a fixed placeholder string, so the
		  // item still spans one line of text instead of shrinking to its padding.
		  if (ed.getText().trim().equals("")) {
		    tt="Tcada da";
		  } else {
		    tt=ed.getText();
		  }
		  int hh=su.MeasureMultilineTextHeight(ed.getObject(),BA.ObjectToCharSequence(tt));
		  // Bottom equals the field's top plus its text height plus its top and bottom padding.
		  crnt_bot=ed.getTop()+hh+bordr_h;
		  item._setbottom(crnt_bot);
		return "";
		}
	public b4xcollections collectionsHelper = null;
	public b4xpages pageManager = null;
	public dateutils dateUtils = null;
	public httputils2service httpUtilsService = null;
	public imagedownloader imageDownloader = null;
	public main mainModule = null;
	public starter starterModule = null;
	public xuiviewsutils xuiViewsUtils = null;
	public radiodownloader2 radioDownloader = null;
	public player player = null;
	public tvactivity tvActivity = null;
	public static String _process_globals() throws Exception {
		return "";
	}
	/**
	 * Returns the same values as getTextBoxMinHeight: 50dip for "P" screens, 70dip for "T".
	 */
	public static int getDefaultRowHeight(BA ba) throws Exception {
		return (getScreenSizeClass(ba).equals("P") ? Common.DipToCurrent(50)  : Common.DipToCurrent(70));
	}
	public static float getScreenDiagonal(BA ba) throws Exception {
		LayoutValues lv = new LayoutValues();
		lv = Common.GetDeviceLayoutValues(ba);
		// Height and Width are pixels. Dividing by Scale gives dip, and dividing again by 160
		// gives inches, so the result is the diagonal in inches. For 1080 by 1920 pixels at scale
		// 3, the sides are 2.25 and 4 inches, and sqrt(5.06 + 16) is about 4.59.
		return (float) (Common.Sqrt(Common.Power((double) lv.Height / lv.Scale / 160.0, (double) (2)) + Common.Power((double) lv.Width / lv.Scale / 160.0, (double) (2))));
		}
	public static String getScreenSizeClass(BA ba) throws Exception {
		// Diagonals of 7 inches or more count as "T", and smaller ones as "P". The 4.59-inch
		// example gives "P".
		return (getScreenDiagonal(ba) >= 7 ? "T" : "P");
	}
	public static String nullToEmpty(BA ba, String myText) throws Exception {
		try {
			// Returns an empty string for empty text or for the word null in any letter case; any
			// other text comes back unchanged.
			return (myText.length()==0 ? "" :  (myText.toLowerCase().equals("Null".toLowerCase()) ? ""  : ""+myText));
		} catch (Exception e) {
			// Any exception, such as calling length on a null string, is stored on the process BA
			// when one exists, and the method returns an empty string.
			if (ba.processBA != null) {
				ba = ba.processBA;
			}
			ba.setLastException(e);
			return "";
		}
	}
	public static int getTextBoxMinHeight(BA ba) throws Exception {
		  return (getScreenSizeClass(ba).equals("P") ? Common.DipToCurrent(50)  : Common.DipToCurrent(70));
	}
	public static int getHeaderTextSize(BA ba) throws Exception {
		// Sizes are plain numbers, 16 or 18 here and 14 or 16 for body text, with no dip
		// conversion.
		return (getScreenSizeClass(ba).equals("P") ? 16 : 18);
	}
	public static int getBodyTextSize(BA ba) throws Exception {
		return (getScreenSizeClass(ba).equals("P") ? 14 : 16);
	}
	public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _getdialogfont(BA ba) throws Exception {
		// The dialog font is always the default typeface at size 16, whatever the screen class.
		return anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateFont(android.graphics.Typeface.DEFAULT, 16);
	}
}
