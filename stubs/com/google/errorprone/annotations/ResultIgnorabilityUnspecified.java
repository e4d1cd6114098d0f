// Stand-in for Error Prone's ResultIgnorabilityUnspecified: marks a method whose result may or may not be ignored.
package com.google.errorprone.annotations;

public @interface ResultIgnorabilityUnspecified {
}
