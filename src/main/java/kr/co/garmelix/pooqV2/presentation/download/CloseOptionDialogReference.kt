/*
 * Wraps the view model's clearDialog as a no-argument callback.
 */
package kr.co.garmelix.pooqV2.presentation.download

class CloseOptionDialogReference(private val model: DownloadContentsV2ViewModel) :
    () -> Unit {
    override fun invoke() {
        model.clearDialog()
    }
}
