package unnamed;

public interface RequestHandler extends Processor<DecoderInputBuffer, ProcessedOutput, ContentException> {
   /**
    * Handles one input buffer. Failures are thrown as ContentException.
    */
   void handle(DecoderInputBuffer buffer) throws ContentException;

   public interface Defaults {
      /**
       * One shared factory, created when Defaults is first initialized.
       */
      StandardRequestHandler.Factory DEFAULT = new StandardRequestHandler.Factory();
   }
}
