/*
 * Returns togglePause bound to the given view model as a no-argument callback.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

private fun TogglePauseReference(
    viewModel: ShortFormViewModel,
): () -> Unit = viewModel::togglePause
