package unnamed;

/**
 * Scene element that draws a single mesh and otherwise opts out of collision, interaction and hit
 * testing.
 */
public class SceneObject2 extends SceneElement
{

    ModelHolder model;

    @Override
    PooledNode drawModel(Actor2 actor)
    {
        // With no mesh nothing is drawn and null is returned; getHeight and the size methods
        // report 0 in that case.
        if(this.model.mesh == null)
        {
            return null;
        } else
        {
            Transform3 matrix = actor.createTransform();
            Transform3 transform = this.getTransform();
            Placement3 placement = this.getPlacement();
            matrix.apply(transform);
            // world coordinates are converted to tile indices (512 units per tile)
            Cell tile = Tiles.tiles[plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
            if(tile != null && tile.occupant != null)
            {
                // When the tile has an occupant the model is lowered by that occupant's weight;
                // the cast assumes every occupant is an AbstractWalker.
                matrix.translate(0.0F, -((AbstractWalker) (tile.occupant)).weight, 0.0F);
            }

            // The render call's result is discarded and the method always returns null, so no
            // pooled node is produced.
            this.model.mesh.render(matrix, null, 0);
            return null;
        }
    }

    @Override
    boolean isBlocked(Actor2 entity, int x, int y, int z)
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
    boolean isSolid(int x)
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
    void onTick(int dummy)
    {
        try
        {
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fa(" + ')');
        }
    }

    @Override
    void onPlace(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag, int dummy)
    {
        try
        {
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fj(" + ')');
        }
    }

    @Override
    boolean isVisible()
    {
        return false;
    }

    @Override
    boolean isAlive(int dummy)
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
    boolean canMove(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    void onInteract(Actor2 entity, short dummy)
    {
        try
        {
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fo(" + ')');
        }
    }

    @Override
    public HitResult getHitbox(Actor2 entity, byte dummy)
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
    public int getHeight(byte dummy)
    {
        try
        {
            return this.model.mesh == null ? 0 : this.model.mesh.getHeight();
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.bw(" + ')');
        }
    }

    @Override
    void onEnter(Actor2 entity)
    {
    }

    @Override
    boolean isPassable()
    {
        return true;
    }

    @Override
    PooledNode drawModelOverlay(Actor2 entity)
    {
        if(this.model.mesh == null)
        {
            return null;
        } else
        {
            Transform3 matrix = entity.createTransform();
            Transform3 transform = this.getTransform();
            Placement3 placement = this.getPlacement();
            matrix.apply(transform);
            // Same tile lookup and occupant offset as drawModel, so the two paths stay visually
            // identical.
            Cell tile = Tiles.tiles[plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
            if(tile != null && tile.occupant != null)
            {
                matrix.translate(0.0F, -((AbstractWalker) (tile.occupant)).weight, 0.0F);
            }

            this.model.mesh.render(matrix, null, 0);
            return null;
        }
    }

    @Override
    void onLeave()
    {
    }

    @Override
    boolean isLit()
    {
        return false;
    }

    @Override
    public int getWidth()
    {
        // Width, depth and level all report the mesh height.
        return null == this.model.mesh ? 0 : this.model.mesh.getHeight();
    }

    @Override
    public int getDepth()
    {
        return null == this.model.mesh ? 0 : this.model.mesh.getHeight();
    }

    @Override
    public int getLevel()
    {
        return null == this.model.mesh ? 0 : this.model.mesh.getHeight();
    }

    @Override
    boolean isOpaque(int dummy)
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
        // The tile bounds passed to the base class come from z and depth, each shifted by 9 to
        // convert units to tile indices.
        super(region, x, y, z, height, depth, z >> 9, z >> 9, depth >> 9, depth >> 9, false, (byte) 0);
        try
        {
            // The model holder is kept by reference; replacing its mesh later changes what is
            // drawn.
            this.model = model;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.<init>(" + ')');
        }
    }

    @Override
    boolean isSolidTop()
    {
        return true;
    }

    @Override
    void onSpawn(Actor2 entity)
    {
    }

    @Override
    void onDespawn(Actor2 entity)
    {
    }

    @Override
    void onUpdate(Actor2 entity)
    {
    }

    @Override
    public HitResult getBounds(Actor2 entity)
    {
        return null;
    }

    @Override
    void onDamage(Actor2 entity)
    {
    }

    @Override
    boolean canStack(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    PooledNode drawModelAt(Actor2 actor, int dummy)
    {
        try
        {
            if(this.model.mesh == null)
            {
                return null;
            } else
            {
                Transform3 matrix = actor.createTransform();
                Transform3 transform = this.getTransform();
                Placement3 placement = this.getPlacement();
                matrix.apply(transform);
                Cell tile = Tiles.tiles[plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
                if(tile != null && tile.occupant != null)
                {
                    matrix.translate(0.0F, -((AbstractWalker) (tile.occupant)).weight, 0.0F);
                }

                this.model.mesh.render(matrix, null, 0);
                return null;
            }
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aow.fh(" + ')');
        }
    }

    @Override
    boolean canSwim(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    boolean canFly(Actor2 entity, int x, int y)
    {
        return false;
    }

    @Override
    boolean isDirty()
    {
        return false;
    }

    @Override
    boolean isFixed()
    {
        return false;
    }

    @Override
    void onHit(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag)
    {
    }

    @Override
    void onRefresh()
    {
    }

    @Override
    boolean isSelectable()
    {
        return false;
    }
}
