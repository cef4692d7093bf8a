package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Carries the return-value and parameter nullness defaults for the types that use it.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault // Enforce nullsafe on parameters on these types.
interface NullSafeMarker {}
