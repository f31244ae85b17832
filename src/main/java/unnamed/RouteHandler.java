package unnamed;

/** A handler of a route (a link of the route chain, see BaseChainLink) that PendingJumpHolder keeps until it runs. */
public interface RouteHandler extends ChainLink {
}
