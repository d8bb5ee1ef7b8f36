/*
 * Runs queued FlagConfigD requests on a worker thread against a SceneRegion2 handler that can be
 * replaced. Producers append to pending under its monitor and notify; run loops forever, and each
 * pass waits while the list is empty, takes the oldest request and processes it with running
 * raised. Processing either restores the handler's state, for requests whose flags are
 * LoadFlags.UNUSED, or hands the request to the handler. It then polls loadRegions until that
 * reports success, and resets load progress on the handler and on the client's world view.
 */
package unnamed;

import java.util.LinkedList;

public class RequestQueue implements Runnable {

   /**
    * pending is the lock for every add and poll, and its notify wakes a waiting worker.
    */
   LinkedList pending;
   /**
    * Volatile so that isRunning sees the worker's updates. It is true only while a request is
    * being processed, not while waiting.
    */
   volatile boolean running;
   SceneRegion2 handler;

   public RequestQueue() {
      this.running = false;
      this.pending = new LinkedList();
      // Starts with its own handler; the setters replace it without locking.
      this.handler = new SceneRegion2(true);
   }

   void setHandler(SceneRegion2 handler) {
      this.handler = handler;
   }

   public void submit(DefinitionLoader5 items) {
      this.handler.setObjectTable(items, -402523263);
   }

   public SceneRegion2 getHandlerAlt() {
      return this.handler;
   }

   public void addRequest(FlagConfigD req) {
      // Adding and notifying under the same lock as the worker's emptiness check means a request
      // added before the wait is seen rather than missed.
      synchronized(this.pending) {
         this.pending.add(req);
         this.pending.notify();
      }
   }

   public void loopForeverAlt() {
      // Never returns, and each iteration handles at most one request.
      for(; true; this.runNext((byte)0)) {
         ;
      }
   }

   public void loopForeverAlt2() {
      while(true) {
         this.runNext((byte)0);
      }
   }

   public void enqueue(FlagConfigD request, int extra) {
      try {
         synchronized(this.pending) {
            this.pending.add(request);
            this.pending.notify();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.s(" + ')');
      }
   }

   void assignHandlerAlt(SceneRegion2 handler) {
      this.handler = handler;
   }

   void assignHandler(SceneRegion2 hAdp, byte extra) {
      try {
         this.handler = hAdp;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.f(" + ')');
      }
   }

   void replaceHandler(SceneRegion2 handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      try {
         while(true) {
            this.runNext((byte)0);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.run(" + ')');
      }
   }

   void processRequest(FlagConfigD request) {
      // Compared by reference, so only the UNUSED instance itself takes the restore path, not
      // other flags with equal fields.
      if(LoadFlags.UNUSED == request.flags) {
         this.handler.restoreState(1427580829);
      } else {
         this.handler.handleEventSafe(request, -213447506);
      }

      // Spins on loadRegions with no pause until it returns true, blocking the worker until
      // loading finishes.
      for(boolean success = this.handler.loadRegions((short)-16211); !success; success = this.handler.loadRegions((short)-27885)) {
         ;
      }

      this.handler.resetLoadProgress(879511038);
      client.worldView.resetLoadProgress(879511038);
   }

   void waitAndRunOne() {
      FlagConfigD request = null;
      synchronized(this.pending) {
         try {
            // Waits only while the list is empty, and each call takes at most one item. An
            // interrupt simply falls through to the poll, which may return null.
            if(this.pending.isEmpty()) {
               this.pending.wait();
            }
         } catch (InterruptedException e) {
            ;
         }

         request = (FlagConfigD)this.pending.pollFirst();
      }

      try {
         if(null != request) {
            this.running = true;
            this.processItem(request, (byte)-5);
         }
      } catch (Exception e) {
         ;
      } finally {
         this.running = false;
      }

   }

   void waitAndRunTwo() {
      FlagConfigD request = null;
      synchronized(this.pending) {
         try {
            if(this.pending.isEmpty()) {
               this.pending.wait();
            }
         } catch (InterruptedException e) {
            ;
         }

         request = (FlagConfigD)this.pending.pollFirst();
      }

      try {
         if(null != request) {
            this.running = true;
            this.processItem(request, (byte)-47);
         }
      } catch (Exception e) {
         ;
      } finally {
         this.running = false;
      }

   }

   void runNext(byte extra) {
      try {
         FlagConfigD request = null;
         synchronized(this.pending) {
            try {
               // When the poll yields nothing, nothing runs, and the calling loop comes straight
               // back to wait again.
               if(this.pending.isEmpty()) {
                  this.pending.wait();
               }
            } catch (InterruptedException e) {
               ;
            }

            request = (FlagConfigD)this.pending.pollFirst();
         }

         try {
            if(null != request) {
               this.running = true;
               this.processItem(request, (byte)-95);
            }
         } catch (Exception e) {
            ;
         } finally {
            this.running = false;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.c(" + ')');
      }
   }

   void processItem(FlagConfigD request, byte extra) {
      try {
         // Same flow as processRequest, but failures are wrapped with a location tag.
         if(LoadFlags.UNUSED == request.flags) {
            this.handler.restoreState(1848329340);
         } else {
            this.handler.handleEventSafe(request, 505878591);
         }

         boolean loaded = this.handler.loadRegions((short)-25582);

         while(!loaded) {
            loaded = this.handler.loadRegions((short)-29105);
         }

         this.handler.resetLoadProgress(879511038);
         client.worldView.resetLoadProgress(879511038);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.u(" + ')');
      }
   }

   public SceneRegion2 getHandler(byte extra) {
      try {
         return this.handler;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.q(" + ')');
      }
   }

   public SceneRegion2 getHandlerB() {
      return this.handler;
   }

   public boolean isRunning(int extra) {
      try {
         return this.running;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.i(" + ')');
      }
   }

   static final void pushLoggedIn(ScriptState state, byte extra) {
      try {
         // Pushes 1 if the preferences' uiState is set, else 0.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.uiState.isSet()?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.atr(" + ')');
      }
   }

   public void addItem(FlagConfigD item) {
      synchronized(this.pending) {
         this.pending.add(item);
         this.pending.notify();
      }
   }

   public void dispatch(DefinitionLoader5 items, int extra) {
      try {
         // Forwards the table to the current handler, whichever instance the setters last
         // installed.
         this.handler.setObjectTable(items, 1970031983);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "og.p(" + ')');
      }
   }

   public void loopForever() {
      for(; true; this.runNext((byte)0)) {
         ;
      }
   }
}
