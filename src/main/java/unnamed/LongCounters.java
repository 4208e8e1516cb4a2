/*
 * Record of three Long fields whose merge folds another LongCounters into this one. Each field
 * gets RecordBase.combine of the other's value and this value, and is written only when that
 * result is non-null. The mutated instance itself is returned.
 */
package unnamed;

public final class LongCounters extends RecordBase
{
	public LongCounters ( )
	{
		super ( 1 );
		this.addField ( 0 , 0 , false , null );
		this.addField ( 1 , 0 , false , null );
		this.addField ( 2 , 0 , false , null );
	}

	@Override
	public final RecordBase merge ( RecordBase _thatR )
	{
		LongCounters that = (LongCounters)_thatR;

		Long value;
		value = RecordBase.combine ( (Long)that.get ( 0 ) , (Long)this.get ( 0 ) );
		if ( value != null )
		{
			this.set ( 0 , 1 , value );
		}
		value = RecordBase.combine ( (Long)that.get ( 1 ) , (Long)this.get ( 1 ) );
		if ( value != null )
		{
			this.set ( 1 , 1 , value );
		}
		value = RecordBase.combine ( (Long)that.get ( 2 ) , (Long)this.get ( 2 ) );
		if ( value != null )
		{
			this.set ( 2 , 1 , value );
		}

		return this;
	}
}
