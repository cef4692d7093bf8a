package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/** Marker interface with check-return-value and non-null parameter defaults. */
@CheckReturnValue
@ParametersAreNonnullByDefault
interface NonNullDefaults {}
