package arb.mhm.arbstandard;

import android.app.AlertDialog;

import arb.mhm.arbactivity.ArbCompatActivity;

/**
 * Developer view of the message buffers. Subclasses add their own lines in addMes() and name the
 * extra button in getTextOther().
 */
public class ArbProcessMes {
    protected ArbCompatActivity activity;

    public ArbProcessMes(ArbCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run on the UI thread. The extra button, labelled getTextOther(), runs saveSetting().
     */
    public void execute() {
        try {
            addMes();
            String text = "Main:\n" + ArbGlobal.messageMain
                    + "\nProcess:\n" + ArbGlobal.messageProcess
                    + "\nDraw:\n" + ArbGlobal.messageDraw
                    + "\nError:\n" + ArbGlobal.messageError
                    + "\nSQL:\n" + ArbGlobal.messageSQL;
            new AlertDialog.Builder(activity)
                    .setTitle("Messages")
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNeutralButton(getTextOther(), (d, w) -> saveSetting())
                    .show();
        } catch (Exception e) {
            ArbGlobal.addError("ArbProcessMes01", e);
        }
    }

    public void addMes() {
    }

    public String getTextOther() {
        return "Other";
    }

    public void saveSetting() {
    }
}
