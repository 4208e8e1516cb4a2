/*
 * Steps a damped spring toward a final position in closed form, giving the position and velocity
 * after a time step from the previous position and velocity. Stiffness sets the natural frequency,
 * and the damping ratio picks the overdamped, critical or underdamped formula. The roots or damped
 * frequency these formulas need are computed lazily on the first update and again after
 * setStiffness. The final position must be set before the first update, and the result is written
 * into one reused object.
 */
package unnamed;

public final class SpringSimulation {
   /**
    * Square root of stiffness; the default stiffness of 1500 gives about 38.73.
    */
   public double naturalFrequency;
   public double dampingRatio;
   public double dampedFrequency;
   public double finalPosition;
   public double velocity;
   public double position;
   public boolean initialized;
   public double rootA;
   public double rootB;
   public final ze3.h outputPosition;

   public SpringSimulation() {
      this.naturalFrequency = Math.sqrt(1500.0D);
      this.dampingRatio = 0.5D;
      this.initialized = false;
      // MAX_VALUE marks an unset final position, and update throws until another value is set.
      this.finalPosition = Double.MAX_VALUE;
      this.outputPosition = new ze3.h();
   }

   public SpringSimulation(float finalPosition) {
      this.naturalFrequency = Math.sqrt(1500.0D);
      this.dampingRatio = 0.5D;
      this.initialized = false;
      this.outputPosition = new ze3.h();
      this.finalPosition = (double)finalPosition;
   }

   public final void setStiffness(float stiffness) {
      if (stiffness <= 0.0F) {
         throw new IllegalArgumentException("Spring stiffness constant must be positive.");
      } else {
         // A stiffness of 100 gives a frequency of 10; clearing initialized makes the next update
         // recompute the derived values.
         this.naturalFrequency = Math.sqrt((double)stiffness);
         this.initialized = false;
      }
   }

   public final ze3.h update(double lastValue, double lastVelocity, long timeElapsed) {
      if (!this.initialized) {
         if (this.finalPosition == Double.MAX_VALUE) {
            throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
         }

         if (this.dampingRatio > 1.0D) {
            // Overdamped roots are -ratio·ω ± ω·sqrt(ratio²−1); with a ratio of 2 and ω of 10,
            // rootA is about -2.68 and rootB about -37.32.
            this.rootA = -this.dampingRatio * this.naturalFrequency + this.naturalFrequency * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0D);
            this.rootB = -this.dampingRatio * this.naturalFrequency - this.naturalFrequency * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0D);
         } else if (this.dampingRatio >= 0.0D && this.dampingRatio < 1.0D) {
            // For the default ratio of 0.5 and ω of 38.73, this is about 33.54; a ratio of exactly
            // 1 needs neither roots nor this value.
            this.dampedFrequency = this.naturalFrequency * Math.sqrt(1.0D - this.dampingRatio * this.dampingRatio);
         }

         this.initialized = true;
      }

      // Converts milliseconds to seconds, so 16 ms gives 0.016.
      double deltaT = (double)timeElapsed / 1000.0D;
      // Motion is computed relative to the final position and shifted back at the end.
      double displacement = lastValue - this.finalPosition;
      double firstCoefficient;
      double secondCoefficient;
      double currentPosition;
      double currentVelocity;
      if (this.dampingRatio > 1.0D) {
         // The coefficients make the curve start at the given displacement and velocity when
         // deltaT is 0.
         firstCoefficient = (this.rootB * displacement - lastVelocity) / (this.rootB - this.rootA);
         secondCoefficient = displacement - firstCoefficient;
         currentPosition = secondCoefficient * Math.pow(2.718281828459045D, this.rootB * deltaT) + firstCoefficient * Math.pow(2.718281828459045D, this.rootA * deltaT);
         currentVelocity = secondCoefficient * this.rootB * Math.pow(2.718281828459045D, this.rootB * deltaT) + firstCoefficient * this.rootA * Math.pow(2.718281828459045D, this.rootA * deltaT);
      } else if (this.dampingRatio == 1.0D) {
         firstCoefficient = lastVelocity + this.naturalFrequency * displacement;
         secondCoefficient = firstCoefficient * deltaT + displacement;
         currentPosition = secondCoefficient * Math.pow(2.718281828459045D, -this.naturalFrequency * deltaT);
         currentVelocity = firstCoefficient * Math.pow(2.718281828459045D, -this.naturalFrequency * deltaT) + currentPosition * -this.naturalFrequency;
      } else {
         // At deltaT 0 the cosine term gives back the displacement and the sine term vanishes.
         firstCoefficient = 1.0D / this.dampedFrequency * (this.dampingRatio * this.naturalFrequency * displacement + lastVelocity);
         currentPosition = Math.pow(2.718281828459045D, -this.dampingRatio * this.naturalFrequency * deltaT) * (displacement * Math.cos(this.dampedFrequency * deltaT) + firstCoefficient * Math.sin(this.dampedFrequency * deltaT));
         currentVelocity = -this.naturalFrequency * currentPosition * this.dampingRatio + Math.pow(2.718281828459045D, -this.dampingRatio * this.naturalFrequency * deltaT) * (-this.dampedFrequency * displacement * Math.sin(this.dampedFrequency * deltaT) + firstCoefficient * this.dampedFrequency * Math.cos(this.dampedFrequency * deltaT));
      }

      // The same object is returned on every call, so a held result is overwritten by the next
      // update.
      this.outputPosition.a = (float)(currentPosition + this.finalPosition);
      this.outputPosition.b = (float)currentVelocity;
      return this.outputPosition;
   }
}
