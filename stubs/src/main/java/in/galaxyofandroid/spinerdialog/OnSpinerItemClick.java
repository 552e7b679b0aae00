// Stand-in for SpinnerDialog's OnSpinerItemClick (in.galaxyofandroid.spinerdialog, served only by
// JitPack): receives the picked item and its position in the dialog's full list.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
