package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument callback written as a Java class, usable where Kotlin takes a function. */
public abstract class Invokable<P, R> implements Function1<P, R> {
    @Override
    public abstract R invoke(P value);
}
