package unnamed;

/** A loaded ad: what it is (source, id, price). */
public interface IAdLoader {
    AdInfo2 getAdInfo();
}
