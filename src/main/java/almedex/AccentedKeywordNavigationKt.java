/*
 * Opens the accented-keyword screen by building an explicit intent from the provider's context and
 * handing it to a suspending starter.
 */
package almedex;

import kotlin.Unit;

import launcher.ActivityStarterKt;

import android.content.Intent;

import contract.ContextProvider;

import winapi251.app.calmevia.ui.accentedAlmeDex.AccentedAlmeDexActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class AccentedKeywordNavigationKt {
	public static final Object openAccentedAlmeDex(ContextProvider contextProvider, Continuation continuation) {
		Intent intent = new Intent(contextProvider.getContext(), AccentedAlmeDexActivity.class);
		Object result = ActivityStarterKt.startActivity(contextProvider.getContext(), intent, continuation);
		// A suspended starter returns the suspension marker, which must be passed up unchanged;
		// otherwise the call finished immediately and Unit is returned.
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}
}
