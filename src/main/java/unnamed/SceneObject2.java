/*
 * Places a ModelHolder's model in the scene and renders it on request. findModel, findLink and
 * findEntry each start from the actor's transform, apply this element's transform, shift the
 * result by minus the weight of the tile shape under the placement, render the model and return
 * null. getCost, getWidth, getHeight and getCapacity report the model height, and getNegatedCost
 * reports its negative; all of them return 0 while the model is null. Every other override returns
 * a constant or null, or does nothing.
 */
package unnamed;

public class SceneObject2 extends SceneElement
{

    /**
     * Its model field may be null, and each render and size method checks for that, but the holder
     * itself must be non-null or those methods throw.
     */
    ModelHolder model;

    @Override
    PooledNode findModel(Actor2 actor)
    {
        if(this.model.model == null)
        {
            return null;
        } else
        {
            // The matrix starts from the actor's transform and receives this element's transform
            // before the tile shift, so the shift is applied last.
            Transform3 matrix = actor.createTransform();
            Transform3 transform = this.getTransform();
            Placement3 placement = this.getPlacement();
            matrix.apply(transform);
            // world coordinates are converted to tile indices (512 units per tile)
            Cell tile = this.world.tiles[plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
            if(tile != null && tile.shape != null)
            {
                // The shape is cast to AbstractWalker, so a shape of another type throws
                // ClassCastException; its weight moves the matrix by minus that amount on y.
                matrix.translate(0.0F, -((AbstractWalker) (tile.shape)).weight, 0.0F);
            }

            // Rendering is the only effect; null is still returned, so callers get no node back.
            this.model.model.render(matrix, null, 0);
            return null;
        }
    }

    @Override
    boolean fitsAt(Actor2 entity, int x, int y, int z)
    {
        try
        {
            return false;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fm(" + ')');
        }
    }

    @Override
    boolean canMove(int x)
    {
        try
        {
            return false;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fx(" + ')');
        }
    }

    @Override
    void setLevel(int dummy)
    {
        try
        {
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fa(" + ')');
        }
    }

    @Override
    void linkTo(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag, int dummy)
    {
        try
        {
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fj(" + ')');
        }
    }

    @Override
    boolean isReady()
    {
        return false;
    }

    @Override
    boolean checkBounds(int dummy)
    {
        try
        {
            return true;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.bb(" + ')');
        }
    }

    @Override
    boolean trySpawn(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    void setAt(Actor2 entity, short dummy)
    {
        try
        {
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fo(" + ')');
        }
    }

    @Override
    public HitResult lookupInfo(Actor2 entity, byte dummy)
    {
        try
        {
            return null;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fv(" + ')');
        }
    }

    @Override
    public int getCost(byte dummy)
    {
        try
        {
            // Example: a model of height 120 gives a cost of 120.
            return this.model.model == null ? 0 : this.model.model.getHeight();
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.bw(" + ')');
        }
    }

    @Override
    void initAt(Actor2 entity)
    {
    }

    @Override
    boolean isBlocked()
    {
        return true;
    }

    @Override
    PooledNode findLink(Actor2 entity)
    {
        if(this.model.model == null)
        {
            return null;
        } else
        {
            Transform3 matrix = entity.createTransform();
            Transform3 transform = this.getTransform();
            Placement3 placement = this.getPlacement();
            matrix.apply(transform);
            // Same tile lookup and shift as findModel.
            Cell tile = this.world.tiles[plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
            if(tile != null && tile.shape != null)
            {
                matrix.translate(0.0F, -((AbstractWalker) (tile.shape)).weight, 0.0F);
            }

            this.model.model.render(matrix, null, 0);
            return null;
        }
    }

    @Override
    void resetState()
    {
    }

    @Override
    boolean isEmpty()
    {
        return false;
    }

    @Override
    public int getWidth()
    {
        return null == this.model.model ? 0 : this.model.model.getHeight();
    }

    @Override
    public int getHeight()
    {
        return null == this.model.model ? 0 : this.model.model.getHeight();
    }

    /** A mesh stands on no loc layer, so it widens no hit slot, as SpawnInfo answers. */
    @Override
    int getBaseIndex(int check)
    {
        return 0;
    }

    /** A mesh opts out of the flag tests, as SpawnInfo and MobileEntity do. */
    @Override
    final boolean hasFlags()
    {
        return false;
    }

    /** Minus the mesh height, as SpawnInfo answers minus its model height. The int is not read. */
    @Override
    public int getNegatedCost(int check)
    {
        // Example: a model of height 120 gives -120.
        return null == this.model.model ? 0 : -this.model.model.getHeight();
    }

    @Override
    public int getCapacity()
    {
        return null == this.model.model ? 0 : this.model.model.getHeight();
    }

    @Override
    boolean checkFlag(int dummy)
    {
        try
        {
            return false;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.ba(" + ')');
        }
    }

    SceneObject2(Context region, ModelHolder model, int x, int y, int z, int height, int depth)
    {
        // z >> 9 and depth >> 9 are each passed twice; for example, z 1024 and depth 1536 pass 2,
        // 2, 3, 3, followed by false and 0.
        super(region, x, y, z, height, depth, z >> 9, z >> 9, depth >> 9, depth >> 9, false, (byte) 0);
        try
        {
            this.model = model;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.<init>(" + ')');
        }
    }

    @Override
    boolean canBuild()
    {
        return true;
    }

    @Override
    void clearAt(Actor2 entity)
    {
    }

    @Override
    void enterAt(Actor2 entity)
    {
    }

    @Override
    void updateAt(Actor2 entity)
    {
    }

    @Override
    public HitResult findInfo(Actor2 entity)
    {
        return null;
    }

    @Override
    void exitAt(Actor2 entity)
    {
    }

    @Override
    boolean tryDespawn(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    PooledNode findEntry(Actor2 actor, int dummy)
    {
        try
        {
            // Same render path as findModel, but any RuntimeException is wrapped by the catch
            // below.
            if(this.model.model == null)
            {
                return null;
            } else
            {
                Transform3 matrix = actor.createTransform();
                Transform3 transform = this.getTransform();
                Placement3 placement = this.getPlacement();
                matrix.apply(transform);
                Cell tile = this.world.tiles[plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
                if(tile != null && tile.shape != null)
                {
                    matrix.translate(0.0F, -((AbstractWalker) (tile.shape)).weight, 0.0F);
                }

                this.model.model.render(matrix, null, 0);
                return null;
            }
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fh(" + ')');
        }
    }

    @Override
    boolean tryPlace(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    boolean isClearAt(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    boolean isDirty()
    {
        return false;
    }

    @Override
    boolean isOpen()
    {
        return false;
    }

    @Override
    void applyLink(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag)
    {
    }

    @Override
    void clearCache()
    {
    }

    @Override
    boolean isFinished()
    {
        return false;
    }
}
