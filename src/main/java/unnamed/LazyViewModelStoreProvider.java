/*
 * A zero-argument function whose result depends on kind, which is fixed at construction. Kinds 0
 * and 1 both resolve the wrapped Lazy2 and return its holder's view model store. The second
 * constructor sets kind 2, which wraps the presenter's idfaUdid in a DeviceIdentifier, or returns
 * null when it is missing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyViewModelStoreProvider extends LambdaBase implements Function0
{
	public final int kind;
	public final Object owner;

	@Override
	public final Object invoke()
	{
		// Any kind other than 0 or 1 falls to the default branch, which casts owner to
		// ConsentLayerPresenter, so the first constructor must be given 0 or 1.
		switch (kind)
		{
			case 0:
			{
				ViewModelStoreHolder owner = (ViewModelStoreHolder) ((Lazy2) this.owner).getValue();
				return owner.getViewModelStore();
			}
			case 1:
			{
				ViewModelStoreHolder owner2 = (ViewModelStoreHolder) ((Lazy2) this.owner).getValue();
				return owner2.getViewModelStore();
			}
			default:
			{
				String idfaUdid = ((ConsentLayerPresenter) this.owner).layerSettings.device.idfaUdid;
				return idfaUdid == null ? null : new DeviceIdentifier(idfaUdid);
			}
		}
	}

	public LazyViewModelStoreProvider(Lazy2 itemViewModel$delegate, int index)
	{
		super(0);
		this.kind = index;
		this.owner = itemViewModel$delegate;
	}

	public LazyViewModelStoreProvider(ConsentLayerPresenter this$0, ConsentLayerCallback param)
	{
		super(0);
		this.kind = 2;
		this.owner = this$0;
	}

}
