package kr.co.garmelix.pooqV2.presentation.customview.stickyscrollview.ui.presenter;

/**
 * Responsible for the way the view item is presented
 */
@SuppressWarnings({"NullableProblems", "UnusedParameters", "UnusedDeclaration"})
public abstract class StickyScrollPresenter {

}
