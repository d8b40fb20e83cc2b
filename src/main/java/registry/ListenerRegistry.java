package registry;

import handlers.TypeHandler;

// Self-typed registry: register returns the implementing type so calls can be chained.
public interface ListenerRegistry<SelfType extends ListenerRegistry<SelfType>> {
    /**
     * The handler may accept any supertype of T.
     */
    public <T> SelfType register (Class<T> clazz, TypeHandler<? super T> listener) ;
}
