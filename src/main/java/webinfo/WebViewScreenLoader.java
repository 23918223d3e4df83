/*
 * Suspend lambda that builds an InitialState from the destination's page type and the dark mode
 * and drawer flags of ThemeParams, then sends it to the view model as an action. create copies the
 * captured destination, ThemeParams and view model into a new instance bound to the given
 * continuation. invoke builds that instance and runs invokeSuspend once, so every run works on a
 * fresh copy.
 */
package webinfo;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.ThemeParams;

import com.selrario.features.webinfo.WebViewScreenDestination;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import viewmodel.BaseViewModel;

public final class WebViewScreenLoader extends SuspendLambda  implements kotlin.jvm.functions.Function2<Object, Object, Object>  {

	public final WebViewScreenDestination destination;
	public final ThemeParams pageArgs;
	public final BaseViewModel webViewState;
	public WebViewScreenLoader(final WebViewScreenDestination destination, ThemeParams pageArgs, BaseViewModel webViewState, final Continuation completion) {
		super(2	, completion);
		this.destination = destination;
		this.pageArgs = pageArgs;
		this.webViewState = webViewState;
	}


	@Override
	public final Continuation create(final Object value, final Continuation completion) {
		ThemeParams args = pageArgs;
		BaseViewModel viewState = webViewState;
		return new WebViewScreenLoader(destination, args, viewState, completion);
	}

	@Override
	public final Object invoke(final Object p1, final Object p2) {
		WebViewScreenLoader loader = (WebViewScreenLoader) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		// The result of invokeSuspend is discarded and Unit returned; this matches because
		// invokeSuspend as written always returns Unit and never suspends.
		loader.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(final Object $result) {
		CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		com.bumptech.glide.c_2.t($result);
		ThemeParams params = pageArgs;
		// getPageTypeIndex selects a WebPage entry by position, so an index outside the entries
		// list throws IndexOutOfBoundsException.
		InitialState config = new InitialState((WebPage) WebPage.getEntries().get(destination.getPageTypeIndex()), params.isDarkMode, params.isDrawerVersion);
		webViewState.sendAction(config);
		return Unit.INSTANCE;
	}

}
